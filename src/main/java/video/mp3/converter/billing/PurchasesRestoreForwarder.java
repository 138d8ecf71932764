package video.mp3.converter.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import unnamed.d81;
import unnamed.sg;

/**
 * Identical to PurchasesUpdateForwarder: only code 0 triggers onAcknowledged, and the purchase
 * list is ignored.
 */
public final class PurchasesRestoreForwarder implements d81 {

    public final BillingClientWrapper manager;

    public PurchasesRestoreForwarder(BillingClientWrapper manager) {
        this.manager = manager;
    }

    @Override
    public void a(sg billingResult, List<Purchase> list) {
        if(billingResult.a == 0) {
            if (manager.listener != null) {
                manager.listener.onAcknowledged();
            }
        }
    }

}
