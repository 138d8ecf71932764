package video.mp3.converter.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import unnamed.be7;
import unnamed.cb3;
import unnamed.e81;
import unnamed.hg7;
import unnamed.ng;
import unnamed.og;
import unnamed.pg;
import unnamed.pl7;
import unnamed.q93;
import unnamed.qk2;
import unnamed.qy2;
import unnamed.sg;
import unnamed.tk7;
import unnamed.u0;
import unnamed.v57;
import unnamed.vl2;
import unnamed.w61;
import unnamed.y77;

/**
 * Wraps one billing client, collects the purchases it reports and forwards setup, purchase and
 * acknowledgement events to a single listener, which endConnection clears.
 */
public final class BillingClientWrapper implements e81 {

    private static final String TAG = "BillingClient";

    public final Context context;

    public ng billingClient;

    /**
     * Purchases only accumulate: every successful update appends to this list and it is never
     * cleared, so the listener receives all purchases seen since construction.
     */
    public final ArrayList purchases = new ArrayList();

    /**
     * Set only after a successful connection; it is never reset, so after a disconnect
     * launchBillingFlow runs its query without reconnecting.
     */
    public boolean isReady;
    public BillingListener listener;

    public interface BillingListener {

        /**
         * Called once the billing service is connected after construction.
         */
        void onSetupFinished();

        void onSetupFailed();

        /**
         * Receives the purchases collected so far, or null when the update failed or was cancelled.
         */
        void onPurchasesQueried(List purchases);

        void onAcknowledged();

    }

    /**
     * Throws IllegalArgumentException on a null context, but only after both fields are assigned.
     * Setup starts at once, and onSetupFinished runs only if a listener is still set when the
     * connection succeeds.
     */
    public BillingClientWrapper(Context mContext, BillingListener listener) {
        this.context = mContext;
        this.listener = listener;

        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new ng(true, mContext, this);
        startConnection(new Runnable() {
            @Override
            public void run() {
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
    public void launchBillingFlow(final Activity activity, final w61 productDetails) {
        Runnable query = new Runnable() {
            @Override
            public void run() {
                if (billingClient != null) {
                    ArrayList paramList = new ArrayList();
                    // Use the only offer, or else an offer that has a pricing phase with a count above one.
                    String userSelectedOfferToken;
                    // With exactly one offer its token is used directly. With several offers the
                    // outer loop keeps going after a match, so the last offer that has a phase
                    // with a count above one wins.
                    ArrayList subscriptionOfferDetailsList = productDetails.g;
                    if (subscriptionOfferDetailsList != null) {
                        if (subscriptionOfferDetailsList.size() == 1) {
                            userSelectedOfferToken = ((w61.d) subscriptionOfferDetailsList.get(0)).a;
                        } else {
                            userSelectedOfferToken = null;
                            for (w61.d tempProductOfferDetails : (ArrayList<w61.d>) subscriptionOfferDetailsList) {
                                for (w61.b pricingPhase : (ArrayList<w61.b>) tempProductOfferDetails.b.a) {
                                    if (pricingPhase.b > 1) {
                                        userSelectedOfferToken = tempProductOfferDetails.a;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        userSelectedOfferToken = null;
                    }
                    pg.a.Builder productDetailsParamBuilder = new pg.a.Builder();
                    productDetailsParamBuilder.b = userSelectedOfferToken;
                    productDetailsParamBuilder.a = productDetails;
                    // A non-null result here overrides the token chosen above, so the offer search
                    // only matters when this returns null.
                    if (productDetails.a() != null) {
                        productDetailsParamBuilder.b = productDetails.a().b;
                    }
                    Objects.requireNonNull(productDetailsParamBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                    // Fails with NullPointerException when no offer was chosen and no override
                    // exists, for example with several offers and no phase count above one.
                    Objects.requireNonNull(productDetailsParamBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                    paramList.add(new pg.a(productDetailsParamBuilder));
                    ArrayList productDetailsParamsList = new ArrayList(paramList);
                    boolean hasProductDetails = !productDetailsParamsList.isEmpty();
                    if (!hasProductDetails) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    pg.a firstParams = (pg.a) productDetailsParamsList.get(0);
                    for (int i = 0; i < productDetailsParamsList.size(); i++) {
                        pg.a productDetailsParams = (pg.a) productDetailsParamsList.get(i);
                        if (productDetailsParams == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        // The list holds a single entry, so both consistency checks pass
                        // trivially; they only matter if more products are ever added.
                        if (i != 0 && !productDetailsParams.a.d.equals(firstParams.a.d) && !productDetailsParams.a.d.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                    String firstPackageName = firstParams.a.b();
                    for (pg.a productDetailsParams : (ArrayList<pg.a>) productDetailsParamsList) {
                        if (!firstParams.a.d.equals("play_pass_subs") && !productDetailsParams.a.d.equals("play_pass_subs") && !firstPackageName.equals(productDetailsParams.a.b())) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    pg billingFlowParams = new pg();
                    // Treated as a special purchase flag whenever the first product has a
                    // non-empty package name, which then requires the client's j capability below.
                    billingFlowParams.a = hasProductDetails && !((pg.a) productDetailsParamsList.get(0)).a.b().isEmpty();
                    billingFlowParams.b = null;
                    billingFlowParams.c = null;
                    // Both old-purchase inputs are null, so this is always 0 and the "not both"
                    // check can never throw.
                    int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                    boolean hasOriginalExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchase != 0 && hasOriginalExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    pg.b subscriptionUpdateParams = new pg.b();
                    subscriptionUpdateParams.a = null;
                    subscriptionUpdateParams.b = 0;
                    billingFlowParams.d = subscriptionUpdateParams;
                    billingFlowParams.f = new ArrayList<>();
                    billingFlowParams.g = false;
                    billingFlowParams.e = hg7.r(productDetailsParamsList);
                    ng client = billingClient;
                    // Without a ready client the failure is only reported through m; the caller
                    // gets no other signal.
                    if (!client.i()) {
                        client.m(cb3.j);
                    } else {
                        ArrayList skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll(billingFlowParams.f);
                        hg7 paramsList = billingFlowParams.e;
                        Iterator skuDetailsIterator = skuDetailsList.iterator();
                        SkuDetails firstSkuDetails = (SkuDetails) (skuDetailsIterator.hasNext() ? skuDetailsIterator.next() : null);
                        be7 paramsIterator = (be7) paramsList.listIterator(0);
                        pg.a firstProductParams = (pg.a) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                        // SkuDetails based purchases are not supported here.
                        if (firstSkuDetails != null) {
                            throw null;
                        }
                        w61 firstProductDetails = firstProductParams.a;
                        String productId = firstProductDetails.c;
                        String skuType = firstProductDetails.d;
                        // Capability checks run in this order and only the first failing one is
                        // reported through m.
                        if (skuType.equals("subs") && !client.h) {
                            int ignoredLog = q93.a;
                            client.m(cb3.l);
                        } else if ((billingFlowParams.b == null && billingFlowParams.c == null && billingFlowParams.d.b == 0 && !billingFlowParams.a && !billingFlowParams.g ? 0 : 1) != 0
                                && !client.j) {
                            int ignoredLog = q93.a;
                            client.m(cb3.f);
                        } else if (skuDetailsList.size() > 1 && !client.n) {
                            int ignoredLog = q93.a;
                            client.m(cb3.n);
                        } else if (!paramsList.isEmpty() && !client.o) {
                            int ignoredLog = q93.a;
                            client.m(cb3.p);
                        } else {
                            Future future;
                            if (client.j) {
                                boolean supportsApi9 = client.k;
                                boolean pendingPurchasesEnabled = client.p;
                                boolean alternativeBillingEnabled = client.q;
                                String libraryVersion = client.b;
                                int ignoredLog = q93.a;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = billingFlowParams.d.b;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                    bundle.putString("accountId", billingFlowParams.b);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                    bundle.putString("obfuscatedProfileId", billingFlowParams.c);
                                }
                                if (billingFlowParams.g) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                                    bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("originalExternalTransactionId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                // Pending purchases are announced only when both of these client
                                // flags are set.
                                if (supportsApi9 && pendingPurchasesEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (alternativeBillingEnabled) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    Iterator extraSkuIterator = skuDetailsList.iterator();
                                    if (extraSkuIterator.hasNext()) {
                                        SkuDetails skuDetails = (SkuDetails) extraSkuIterator.next();
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (skuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                        if (1 < skuDetailsList.size()) {
                                            SkuDetails additionalSkuDetails = (SkuDetails) skuDetailsList.get(1);
                                            throw null;
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    ArrayList<String> additionalSkus = new ArrayList<>(paramsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(paramsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    // The first product's offer token is included in the offer
                                    // token list, but only products after index 0 are sent as
                                    // additional SKUs.
                                    for (int i = 0; i < paramsList.size(); i++) {
                                        pg.a productDetailsParams = (pg.a) paramsList.get(i);
                                        w61 details = productDetailsParams.a;
                                        if (!details.f.isEmpty()) {
                                            skuDetailsTokens.add(details.f);
                                        }
                                        offerIdTokens.add(productDetailsParams.b);
                                        if (i > 0) {
                                            additionalSkus.add(((pg.a) paramsList.get(i)).a.c);
                                            additionalSkuTypes.add(((pg.a) paramsList.get(i)).a.d);
                                        }
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // The connected Play Store service must support offer id tokens.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.l) {
                                    client.m(cb3.o);
                                    return;
                                }
                                if (firstSkuDetails != null) {
                                    throw null;
                                }
                                int hasSkuPackageName;
                                if (!TextUtils.isEmpty(firstProductParams.a.b())) {
                                    bundle.putString("skuPackageName", firstProductParams.a.b());
                                    hasSkuPackageName = 1;
                                } else {
                                    hasSkuPackageName = 0;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // A PROXY_PACKAGE extra on the launching activity's intent is
                                // forwarded along with that package's version name, or "package
                                // not found" when it is not installed.
                                Intent intent = activity.getIntent();
                                if (intent == null) {
                                    int ignoredIntentLog = q93.a;
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // Picks the highest flow type the client supports: 17 for
                                // product-details params, then 15 when a SKU package name was set,
                                // then 9, else 6.
                                int billingFlowType = client.o && !paramsList.isEmpty() ? 17 : client.m && hasSkuPackageName != 0 ? 15 : client.k ? 9 : 6;
                                future = client.p(new qk2(client, billingFlowType, productId, skuType, billingFlowParams, bundle), 5000L, null, client.c);
                            } else {
                                future = client.p(new vl2(client, productId, skuType), 5000L, null, client.c);
                            }
                            try {
                                // Waits at most 5000 ms. A timeout or cancellation reports via
                                // cb3.k, any other exception via cb3.j, and neither reaches the
                                // caller.
                                Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = q93.a(result, TAG);
                                String debugMessage = q93.e(result, TAG);
                                if (responseCode != 0) {
                                    int ignoredErrorLog = q93.a;
                                    sg errorResult = new sg();
                                    errorResult.a = responseCode;
                                    errorResult.b = debugMessage;
                                    client.m(errorResult);
                                    return;
                                }
                                Intent proxyActivityIntent = new Intent(activity, ProxyBillingActivity.class);
                                // The purchase UI opens through ProxyBillingActivity, which
                                // receives the PendingIntent from the service response.
                                proxyActivityIntent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
                                activity.startActivity(proxyActivityIntent);
                            } catch (TimeoutException | CancellationException e) {
                                int ignoredLog = q93.a;
                                client.m(cb3.k);
                                return;
                            } catch (Exception e) {
                                int ignoredLog = q93.a;
                                client.m(cb3.j);
                                return;
                            }
                            sg okResult = cb3.i;
                        }
                    }
                }
            }
        };
        // Runs at once when already connected; otherwise the purchase starts only after setup
        // succeeds, and on failure only onSetupFailed is called.
        if (isReady) {
            query.run();
            return;
        }
        startConnection(query);
    }

    @Override
    public void d(sg billingResult, List<Purchase> purchasesList) {
        int responseCode = billingResult.a;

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
     * Connects if needed and runs the runnable only on success. Connected, connecting (1) and
     * closed (3) states answer at once without binding again.
     */
    public void startConnection(final Runnable runnable) {
        if (billingClient != null) {
            og billingClientStateListener = new og() {
                @Override
                public void a(sg billingResult) {
                    if (billingResult.a == 0) {

                        isReady = true;

                        if (runnable != null) {
                            runnable.run();
                        }
                    } else {
                        if (listener != null) {
                            billingResult.toString();
                            listener.onSetupFailed();
                        }
                    }
                }
            };

            if (billingClient.i()) {
                q93.f("BillingClient", "Service connection is valid. No need to re-initialize.");
                billingClientStateListener.a(cb3.i);
            } else if (billingClient.a == 1) {
                int ignoredLog = q93.a;
                billingClientStateListener.a(cb3.d);
            } else if (billingClient.a == 3) {
                int ignoredLog = q93.a;
                billingClientStateListener.a(cb3.j);
            } else {
                // Marked connecting before binding so that a second call answers from state 1
                // instead of starting another bind.
                billingClient.a = 1;
                y77 receiverHolder = billingClient.d;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                v57 purchasesReceiver = (v57) receiverHolder.t;
                Context receiverContext = (Context) receiverHolder.s;
                // Register the purchase updates receiver only once.
                if (!purchasesReceiver.c) {
                    receiverContext.registerReceiver((v57) purchasesReceiver.d.t, filter);
                    purchasesReceiver.c = true;
                }
                q93.f("BillingClient", "Starting in-app billing setup.");
                billingClient.g = new qy2(billingClient, billingClientStateListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
                // Binds only to the com.android.vending billing service. Any other outcome resets
                // the state to 0 and reports the service as unavailable.
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && serviceName != null) {
                            ComponentName componentName = new ComponentName(packageName, serviceName);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(componentName);
                            bindIntent.putExtra("playBillingLibraryVersion", billingClient.b);
                            if (billingClient.e.bindService(bindIntent, billingClient.g, 1)) {
                                q93.f("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            int ignoredLog = q93.a;
                        } else {
                            int ignoredLog = q93.a;
                        }
                    }
                }
                billingClient.a = 0;
                q93.f("BillingClient", "Billing service unavailable on device.");
                billingClientStateListener.a(cb3.c);
            }
        }
    }

    /**
     * Does nothing unless connected. State 3 is set even if teardown throws, and the client and
     * listener are dropped, so the wrapper cannot reconnect afterwards.
     */
    public void endConnection() {
        if (billingClient != null && billingClient.i()) {
            ng mBillingClient;
            mBillingClient = billingClient;
            try {
                mBillingClient.d.f();
                if (mBillingClient.g != null) {
                    qy2 connection = mBillingClient.g;
                    // Clears the connection's listener under its lock, so a late service callback
                    // does not reach the cleared listener.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                if (mBillingClient.g != null && mBillingClient.f != null) {
                    q93.f("BillingClient", "Unbinding from service.");
                    mBillingClient.e.unbindService(mBillingClient.g);
                    mBillingClient.g = null;
                }
                mBillingClient.f = null;
                if (mBillingClient.r != null) {
                    mBillingClient.r.shutdownNow();
                    mBillingClient.r = null;
                }
            } catch (Exception e) {
                int ignoredLog = q93.a;
            } finally {
                mBillingClient.a = 3;
            }
            billingClient = null;
            listener = null;
        }
    }

    /**
     * Acknowledges a purchased item that is not acknowledged yet; the result is ignored.
     */
    public void acknowledgePurchase(Purchase purchase) {
        // Only purchases whose b() is 1 and that explicitly carry acknowledged=false are sent; a
        // missing flag counts as already acknowledged.
        if (purchase.b() == 1 && !purchase.c.optBoolean("acknowledged", true)) {
            JSONObject purchaseJson = purchase.c;
            // Prefers "token" and falls back to "purchaseToken"; optString returns "" rather than
            // null, so the empty check below is the one that applies.
            String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            u0 params = new u0();
            params.a = purchaseToken;
            ng client = billingClient;
            AcknowledgeCallback callback = new AcknowledgeCallback();
            if (!client.i()) {
                int ignoredCode = cb3.j.a;
            } else if (TextUtils.isEmpty(params.a)) {
                int ignoredLog = q93.a;
                int ignoredCode = cb3.g.a;
            } else if (!client.k) {
                int ignoredCode = cb3.b.a;
            } else if (client.p(new tk7(client, params, callback), 30000L, new pl7(callback, 0), client.l()) == null) {
                int ignoredCode = client.n().a;
            }
        }
    }


}
