/*
 * Forwards a purchases query result: an OK code (0) calls the wrapper listener's onAcknowledged,
 * and any other code is ignored.
 */
package video.mp3.converter.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;


public final class PurchasesUpdateForwarder implements PurchasesResponseListener {

    public final BillingClientWrapper manager;

    public PurchasesUpdateForwarder(BillingClientWrapper manager) {
        this.manager = manager;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // The returned purchase list is not read; a null listener is skipped.
        if(billingResult.getResponseCode() == 0) {
            if (manager.listener != null) {
                manager.listener.onAcknowledged();
            }
        }
    }

}
