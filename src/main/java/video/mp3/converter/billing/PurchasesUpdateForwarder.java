package video.mp3.converter.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import unnamed.d81;
import unnamed.sg;

/**
 * Calls onAcknowledged only for response code 0; other results are dropped without notifying the
 * listener.
 */
public final class PurchasesUpdateForwarder implements d81 {

    public final BillingClientWrapper manager;

    public PurchasesUpdateForwarder(BillingClientWrapper manager) {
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
