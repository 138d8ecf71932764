/*
 * Shows a purchase screen offering a yearly subscription and a one-time lifetime product through
 * the Play Billing library, with the activity acting as the listener for its own
 * BillingClientWrapper. onCreate wires the views and creates the wrapper. When setup finishes, two
 * product-detail queries go out, and their responses fill in yearlyDetails and lifetimeDetails and
 * post price text to the views. Taps start a billing flow only once the matching details have
 * arrived, and queried purchases set the pro status, are acknowledged, logged and close the
 * screen. The back key and the close button both open a quit dialog instead of closing directly.
 */
package video.mp3.converter.billing;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BlurController;
import unnamed.IntroOfferRunnable;
import unnamed.EventLogger;
import unnamed.ProStatus;
import unnamed.ActivityHost;
import unnamed.DensityUtil;
import unnamed.ActivityRunnable;
import unnamed.ActivityTextRunnable;

import video.mp3.converter.ConverterApp;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public class BillingActivity extends ActivityHost implements View.OnClickListener, BillingClientWrapper.BillingListener, ProductDetailsResponseListener, BillingQuitDialog.DialogListener {

    /**
     * Puts the caller's tag under "source"; onCreate reads it back and every analytics event here
     * carries it, so a missing extra reaches events as a null value.
     */
    public static void start(Context context, String source) {
        Intent intent = new Intent(context, BillingActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * Created in onCreate and released in onDestroy; the other callbacks assume it is already set.
     */
    public BillingClientWrapper billingManager;
    public TextView yearDescText;
    public TextView lifetimeText;
    public TextView offerText;
    /**
     * Both stay null until a successful product-details response names them; onClick ignores taps
     * while they are null, and the quit dialog may receive a null yearlyDetails.
     */
    public ProductDetails yearlyDetails;
    public ProductDetails lifetimeDetails;
    public TextView policyText;

    public String source;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blilling);
        new BlurController(this);
        // The offset is the value dpToPx returns for 8; the animation runs from there to 0 in 350
        // ms and reverses forever, so the arrow moves back and forth.
        float width = DensityUtil.dpToPx(this, 8);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_arrow), "translationX", width, 0);
        objectAnimator.setDuration(350);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();
        yearDescText = findViewById(R.id.tv_year_desc);
        lifetimeText = findViewById(R.id.tv_life);
        policyText = findViewById(R.id.tv_policy);
        offerText = findViewById(R.id.offerTextView);
        // The yearly row, the lifetime text and the close icon all route to onClick, which tells
        // them apart by view id.
        findViewById(R.id.ll_yearly).setOnClickListener(this);
        lifetimeText.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        // Uses the application context and registers this activity for the setup, purchase and
        // acknowledgement callbacks below.
        billingManager = new BillingClientWrapper(getApplicationContext(), this);
        source = getIntent().getStringExtra("source");
        // Records when the screen was last shown as epoch milliseconds under "view_billing_time"
        // in the "billing" preferences.
        ConverterApp.Companion.get().getSharedPreferences("billing", MODE_PRIVATE).edit().putLong("view_billing_time", System.currentTimeMillis()).apply();
        HashMap<String, String> event = new HashMap<>();
        event.put("source", source);
        Analytics.trackEvent("ViewBilling", event);
        EventLogger.logEvent("ViewBilling", event);
    }

    @Override
    public final void onSetupFinished() {
        // Skips the queries when the activity is already closing, and also when the wrapper has no
        // billingClient.
        if (!isFinishing()) {
            BillingClientWrapper wrapper = billingManager;
            if (wrapper.billingClient != null) {
                // The subscription ("subs") and the one-time product ("inapp") are queried
                // separately, one product per query, so onProductDetailsResponse runs once for
                // each and in no fixed order.
                QueryProductDetailsParams.Product.Builder yearlyProductBuilder = QueryProductDetailsParams.Product.newBuilder();
                yearlyProductBuilder.setProductId("premium_yearly_14.99");
                yearlyProductBuilder.setProductType("subs");
                QueryProductDetailsParams.Product yearlyProduct = yearlyProductBuilder.build();
                ArrayList<QueryProductDetailsParams.Product> yearlyProducts = new ArrayList<>();
                yearlyProducts.add(yearlyProduct);
                QueryProductDetailsParams.Builder yearlyQueryBuilder = QueryProductDetailsParams.newBuilder();
                yearlyQueryBuilder.setProductList(yearlyProducts);
                QueryProductDetailsParams yearlyQuery = yearlyQueryBuilder.build();
                wrapper.billingClient.queryProductDetailsAsync(yearlyQuery, this);
                QueryProductDetailsParams.Product.Builder lifetimeProductBuilder = QueryProductDetailsParams.Product.newBuilder();
                lifetimeProductBuilder.setProductId("premium_14.99");
                lifetimeProductBuilder.setProductType("inapp");
                QueryProductDetailsParams.Product lifetimeProduct = lifetimeProductBuilder.build();
                ArrayList<QueryProductDetailsParams.Product> lifetimeProducts = new ArrayList<>();
                lifetimeProducts.add(lifetimeProduct);
                QueryProductDetailsParams.Builder lifetimeQueryBuilder = QueryProductDetailsParams.newBuilder();
                lifetimeQueryBuilder.setProductList(lifetimeProducts);
                QueryProductDetailsParams lifetimeQuery = lifetimeQueryBuilder.build();
                wrapper.billingClient.queryProductDetailsAsync(lifetimeQuery, this);
            }
        }
    }

    /**
     * Left empty: prices keep their layout text and both purchase taps stay inactive because the
     * details fields remain null.
     */
    @Override
    public final void onSetupFailed() {

    }

    @Override
    public final void onAcknowledged() {

    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // 0 is the billing library's OK code; any other code leaves the fields and texts
        // unchanged.
        if (billingResult.getResponseCode() == 0) {
            for (ProductDetails productDetails : productDetailsList) {
                if (productDetails.getProductId().equals("premium_14.99")) {
                    lifetimeDetails = productDetails;
                    ProductDetails.OneTimePurchaseOfferDetails offerDetail = productDetails.getOneTimePurchaseOfferDetails();
                    if (offerDetail != null) {
                        String price = offerDetail.getFormattedPrice();
                        // The text change is queued on the view with post rather than applied
                        // inside the billing callback.
                        lifetimeText.post(new Runnable() {
                            @Override
                            public void run() {
                                lifetimeText.setText(String.format(getResources().getString(R.string.lifetime), price));
                            }
                        });
                    }
                } else if (productDetails.getProductId().equals("premium_yearly_14.99")) {
                    yearlyDetails = productDetails;
                    // Shown unchanged if the product has no subscription offers or no pricing
                    // phases.
                    String price = "$14.99";
                    List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
                    if (offerDetails != null) {
                        List<ProductDetails.SubscriptionOfferDetails> offerDetailsNonNull = offerDetails;
                        for (ProductDetails.SubscriptionOfferDetails offerDetail : offerDetailsNonNull) {
                            // For an offer with more than one tag, the first phase whose billing
                            // cycle count exceeds 1 supplies the price; with phases of 1 and 3
                            // cycles, the second phase's price is used and IntroOfferRunnable is
                            // posted once.
                            if (offerDetail.getOfferTags().size() > 1) {
                                List<ProductDetails.PricingPhase> list = offerDetail.getPricingPhases().getPricingPhaseList();
                                for (ProductDetails.PricingPhase pricingPhase : list) {
                                    if (pricingPhase.getBillingCycleCount() > 1) {
                                        price = pricingPhase.getFormattedPrice();
                                        offerText.post(new IntroOfferRunnable(this));
                                        break;
                                    }
                                }
                                // A tagged offer ends the search whether or not a multi-cycle phase was found
                                break;
                            } else {
                                // For other offers every phase overwrites price, so with phases A
                                // then B the text ends up as B, and ActivityRunnable is posted
                                // once per phase.
                                List<ProductDetails.PricingPhase> list = offerDetail.getPricingPhases().getPricingPhaseList();
                                for (ProductDetails.PricingPhase pricingPhase : list) {
                                    price = pricingPhase.getFormattedPrice();
                                    offerText.post(new ActivityRunnable(this, 1));
                                }
                            }
                        }
                    }
                    // Whatever price the offer scan settled on is posted to the yearly description
                    // through ActivityTextRunnable with mode 2.
                    String finalPrice = price;
                    yearDescText.post(new ActivityTextRunnable(this, finalPrice, 2));
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onPurchasesQueried(List purchases) {
        // A null list is ignored; pending or otherwise unpurchased entries are skipped by the
        // state checks below.
        if (purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                List<String> skus = purchase.getProducts();
                // Each product id of each purchase is checked, so one purchase naming both
                // products triggers both branches.
                for (String sku : skus) {
                    if (sku.equals("premium_14.99")) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // Marks lifetime access, acknowledges through the wrapper, logs
                            // success with the source, then closes the screen; finish() does not
                            // stop the loops, so later products are still processed.
                            ProStatus.setLifetimePurchased("premium_14.99");
                            billingManager.acknowledgePurchase(purchase);
                            HashMap<String, String> event = new HashMap<>();
                            event.put("source", source);
                            event.put("type", "lifetime");
                            Analytics.trackEvent("BillingSuccess", event);
                            EventLogger.logEvent("BillingSuccess", event);
                            finish();
                        }
                    } else if (sku.equals("premium_yearly_14.99")) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // Same sequence as the lifetime branch but recording the yearly
                            // subscription and logging type "yearly".
                            ProStatus.setYearlyPurchased("premium_yearly_14.99");
                            billingManager.acknowledgePurchase(purchase);
                            HashMap<String, String> event = new HashMap<>();
                            event.put("source", source);
                            event.put("type", "yearly");
                            Analytics.trackEvent("BillingSuccess", event);
                            EventLogger.logEvent("BillingSuccess", event);
                            finish();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded because the field is only set once onCreate has run; endConnection releases the
        // billing client held by the wrapper.
        if (billingManager != null) {
            billingManager.endConnection();
        }
    }

    @Override
    public final void onBackPressed() {
        // The back key never closes the screen directly; the dialog gets this activity as its
        // listener along with the current yearlyDetails.
        new BillingQuitDialog(this, this, yearlyDetails).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yearly:
                // A tap before the yearly details arrive does nothing and logs no ClickBilling
                // event.
                if (yearlyDetails != null) {
                    billingManager.launchBillingFlow(this, yearlyDetails);
                    HashMap<String, String> event = new HashMap<>();
                    event.put("source", source);
                    event.put("type", "yearly");
                    Analytics.trackEvent("ClickBilling", event);
                    EventLogger.logEvent("ClickBilling", event);
                }
                break;
            case R.id.tv_life:
                // Same rule for the lifetime product: no flow and no event until lifetimeDetails
                // is set.
                if (lifetimeDetails != null) {
                    billingManager.launchBillingFlow(this, lifetimeDetails);
                    HashMap<String, String> event = new HashMap<>();
                    event.put("source", source);
                    event.put("type", "lifetime");
                    Analytics.trackEvent("ClickBilling", event);
                    EventLogger.logEvent("ClickBilling", event);
                }
                break;
            case R.id.iv_close:
                // Close behaves exactly like the back key, showing the quit dialog rather than
                // finishing.
                new BillingQuitDialog(this, this, yearlyDetails).show();
                break;
        }

    }
}
