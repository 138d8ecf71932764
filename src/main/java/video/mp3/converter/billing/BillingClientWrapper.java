/*
 * Wraps a Play Billing client: the constructor builds the client with itself as the purchase
 * listener and connects at once, reporting success through BillingListener.onSetupFinished.
 * launchBillingFlow runs directly once isReady is set, or connects first and runs only if setup
 * succeeds. Purchase results come back in onPurchasesUpdated, which appends them to the shared
 * purchases list and hands that list to the listener. After endConnection drops the client,
 * launchBillingFlow and startConnection do nothing.
 */
package video.mp3.converter.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class BillingClientWrapper implements PurchasesUpdatedListener {

    private static final String TAG = "BillingClient";

    public final Context context;

    /**
     * Null after endConnection; the launch and connect paths check for that and then do nothing.
     */
    public BillingClient billingClient;

    /**
     * Raw list shared with the listener: each successful update appends to it and nothing here
     * removes entries, so it holds every purchase reported since construction.
     */
    public final ArrayList purchases = new ArrayList();

    /**
     * Set true on the first successful setup and not reset in this class, so later launches skip
     * connecting.
     */
    public boolean isReady;
    public BillingListener listener;

    /**
     * Callbacks to the owner; every call site checks for a null listener, so passing null is
     * allowed.
     */
    public interface BillingListener {

        /**
         * Called once the billing service is connected after construction.
         */
        void onSetupFinished();

        /**
         * Called when a connection attempt finishes with a non-zero response code, whether it was
         * started by the constructor or by launchBillingFlow.
         */
        void onSetupFailed();

        /**
         * Receives the purchases collected so far, or null when the update failed or was cancelled.
         */
        void onPurchasesQueried(List purchases);

        /**
         * Called by the purchase-query forwarders when a query returns code 0; the purchases found
         * are not passed along.
         */
        void onAcknowledged();

    }

    public BillingClientWrapper(Context mContext, BillingListener listener) {
        this.context = mContext;
        this.listener = listener;

        // The check runs after the fields are set but before any client is built, so a null
        // context leaves no connection open.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = BillingClient.newBuilder(mContext).enablePendingPurchases().setListener(this).build();
        startConnection(new Runnable() {
            @Override
            public void run() {
                // The listener is read when setup finishes, not captured now, so clearing it in
                // endConnection before then silences the callback.
                BillingListener currentListener = BillingClientWrapper.this.listener;
                if (currentListener != null) {
                    currentListener.onSetupFinished();
                }
            }
        });
    }

    /**
     * Starts the purchase flow for the given product, connecting first when needed.
     */
    public void launchBillingFlow(final Activity activity, final ProductDetails productDetails) {
        // The launch is wrapped so it can run now or after a connection succeeds.
        Runnable query = new Runnable() {
            @Override
            public void run() {
                if (billingClient != null) {
                    ArrayList paramList = new ArrayList();
                    // Use the only offer, or else an offer that has a pricing phase with a count above one.
                    String userSelectedOfferToken;
                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = productDetails.getSubscriptionOfferDetails();
                    if (subscriptionOfferDetailsList != null) {
                        if (subscriptionOfferDetailsList.size() == 1) {
                            userSelectedOfferToken = subscriptionOfferDetailsList.get(0).getOfferToken();
                        } else {
                            userSelectedOfferToken = null;
                            // break leaves only the inner loop, so with several offers the last
                            // one that has such a phase wins; for example, offers A (all phases
                            // count 1) and B (a phase of 12) choose B's token.
                            for (ProductDetails.SubscriptionOfferDetails tempProductOfferDetails : subscriptionOfferDetailsList) {
                                for (ProductDetails.PricingPhase pricingPhase : tempProductOfferDetails.getPricingPhases().getPricingPhaseList()) {
                                    if (pricingPhase.getBillingCycleCount() > 1) {
                                        userSelectedOfferToken = tempProductOfferDetails.getOfferToken();
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        userSelectedOfferToken = null;
                    }
                    BillingFlowParams.ProductDetailsParams.Builder productDetailsParamBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                    productDetailsParamBuilder.setProductDetails(productDetails);
                    // A one-time product has no offer token; a subscription needs the one chosen above.
                    if (userSelectedOfferToken != null) {
                        productDetailsParamBuilder.setOfferToken(userSelectedOfferToken);
                    }
                    paramList.add(productDetailsParamBuilder.build());
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramList).build();
                    billingClient.launchBillingFlow(activity, billingFlowParams);
                }
            }
        };
        // When not ready, the flow launches only if the new connection succeeds; a failure goes to
        // onSetupFailed instead.
        if (isReady) {
            query.run();
            return;
        }
        startConnection(query);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchasesList) {
        // In Play Billing, code 0 is OK and 1 is user cancelled; every non-OK code gives the
        // listener null.
        int responseCode = billingResult.getResponseCode();

        // An OK result with a null list falls to the last branch and also reports null.
        if (responseCode == 0 && purchasesList != null) {
            for (Iterator iterator = purchasesList.iterator(); iterator.hasNext(); ) {
                Purchase purchase = (Purchase) iterator.next();
                purchase.toString();
                purchases.add(purchase);
            }
            if (listener != null) {
                listener.onPurchasesQueried(purchases);
            }
        } else if (responseCode == 1) {
            if (listener != null) {
                listener.onPurchasesQueried(null);
            }
        } else {
            if (listener != null) {
                listener.onPurchasesQueried(null);
            }
        }
    }


    /**
     * Connects if needed and runs the runnable only on success; the billing client answers at
     * once when it is already connected.
     */
    public void startConnection(final Runnable runnable) {
        // With no client, nothing runs and no callback is made.
        if (billingClient != null) {
            BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
                // A lost connection is not reported, and isReady keeps its value.
                @Override
                public void onBillingServiceDisconnected() {
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // isReady is set before the runnable runs, so anything it triggers sees the
                    // wrapper as connected.
                    if (billingResult.getResponseCode() == 0) {

                        isReady = true;

                        if (runnable != null) {
                            runnable.run();
                        }
                    } else {
                        // On failure the runnable is not run, and with no listener the failure is
                        // dropped silently.
                        if (listener != null) {
                            billingResult.toString();
                            listener.onSetupFailed();
                        }
                    }
                }
            };

            billingClient.startConnection(billingClientStateListener);
        }
    }

    /**
     * Does nothing unless connected. The client and listener are dropped, so the wrapper cannot
     * reconnect afterwards.
     */
    public void endConnection() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
            listener = null;
        }
    }

    /**
     * Acknowledges a purchased item that is not acknowledged yet; the result is ignored.
     */
    public void acknowledgePurchase(Purchase purchase) {
        // Only purchased items that are not acknowledged yet are sent.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            String purchaseToken = purchase.getPurchaseToken();
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
            billingClient.acknowledgePurchase(params, new AcknowledgeCallback());
        }
    }


}
