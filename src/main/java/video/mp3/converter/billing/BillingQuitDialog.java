/*
 * Shows an exit offer for a yearly subscription: onCreate fills the description and policy text
 * with a price taken from the given ProductDetails and starts an auto-scrolling gallery. Tapping
 * the yearly row dismisses the dialog and starts a purchase through the owning BillingActivity;
 * tapping close dismisses it and, in onDismiss, finishes that activity. The context must be an
 * Activity and the listener a BillingActivity, since both are cast.
 */
package video.mp3.converter.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.microsoft.appcenter.analytics.Analytics;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import unnamed.GalleryAdapter;

import video.mp3.converter.ui.widget.AutoPollRecyclerView;
import video.mp3.converter.ui.widget.LinearLayoutManagerFixBug;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class BillingQuitDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    public AutoPollRecyclerView recyclerView;
    /**
     * Set only by the close button, so onDismiss can tell it apart from a purchase tap or a back
     * press, neither of which finishes the activity.
     */
    public boolean closedByUser;
    public DialogListener listener;

    public ProductDetails product;


    /**
     * Has no methods; onClick and onDismiss cast the listener to BillingActivity to reach its
     * members.
     */
    public interface DialogListener {
    }

    public BillingQuitDialog(Context context, DialogListener listener, ProductDetails product) {
        super(context);
        // Throws ClassCastException if the context is not an Activity; the owner activity is later
        // used for the gallery adapter and layout manager.
        setOwnerActivity((Activity) context);
        this.listener = listener;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                closedByUser = true;
                dismiss();
                break;
            case R.id.ll_yearly:
                dismiss();
                if (listener != null) {
                    // The purchase flow starts only when the activity has yearlyDetails loaded;
                    // the click event is tracked either way.
                    BillingActivity activity = (BillingActivity) listener;
                    ProductDetails yearlyProduct = activity.yearlyDetails;
                    if (yearlyProduct != null) {
                        activity.billingManager.launchBillingFlow(activity, yearlyProduct);
                    }
                    Analytics.trackEvent("ClickDialogYearBilling");
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_billing_quit);
        // Only the close button, the yearly row or a back press dismisses it, not a touch outside.
        setCanceledOnTouchOutside(false);

        TextView tvYearlyDesc = findViewById(R.id.tv_desc);
        TextView tvYearlyPolicy = findViewById(R.id.tv_policy);
        TextView offerTextView = findViewById(R.id.offerTextView);

        recyclerView = findViewById(R.id.galleryRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManagerFixBug(getOwnerActivity()));
        GalleryAdapter adapter = new GalleryAdapter(getOwnerActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setScrollNum(3);

        findViewById(R.id.ll_yearly).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        Context context = getContext();

        if (product != null) {
            // Fallback text shown when there are no offers or none of them supplies a price.
            String yearPriceStr = "$14.99";
            List<ProductDetails.SubscriptionOfferDetails> allOffers = product.getSubscriptionOfferDetails();
            if (allOffers != null) {

                // Offers are checked in list order, and later ones can overwrite the price set by
                // earlier ones.
                for (ProductDetails.SubscriptionOfferDetails target : allOffers) {
                    // An offer with several entries shows a discounted phase if there is one, and ends the search.
                    if (target.getOfferTags().size() > 1) {
                        ProductDetails.PricingPhase offer = null;
                        for (ProductDetails.PricingPhase price : target.getPricingPhases().getPricingPhaseList()) {
                            if (price.getBillingCycleCount() > 1) {
                                offer = price;
                                break;
                            }
                        }
                        if (offer != null) {
                            yearPriceStr = offer.getFormattedPrice();
                            offerTextView.setText("30% OFF!");
                        }
                        // The search ends here even when no discounted phase was found, keeping
                        // the price from earlier offers or the fallback.
                        break;
                    }

                    // Offers with at most one tag use their last pricing phase; for example,
                    // phases [trial, yearly] show the yearly price.
                    for (ProductDetails.PricingPhase price : target.getPricingPhases().getPricingPhaseList()) {
                        yearPriceStr = price.getFormattedPrice();
                        offerTextView.setText(R.string.be_premium);
                    }
                }
            }

            tvYearlyDesc.setText(String.format(context.getResources().getString(R.string.bt_yearly_no_trial_desc), yearPriceStr));

            tvYearlyPolicy.setText(context.getResources().getString(R.string.new_billing_desc));
            // The same price fills both placeholders of the renewal text.
            tvYearlyPolicy.append(context.getResources().getString(R.string.new_billing_yr_desc, yearPriceStr, yearPriceStr));
            tvYearlyPolicy.append(context.getText(R.string.billing_policy));
            // Makes links in billing_policy clickable, while the long-click listener consumes long
            // presses on the text.
            tvYearlyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
            tvYearlyPolicy.setOnLongClickListener(v -> true);
        }


        // Restart the automatic scrolling of the gallery.
        AutoPollRecyclerView gallery = recyclerView;
        // If the gallery is already polling, stopPolling runs first, so the restart below begins
        // from a stopped gallery.
        if (gallery.isPolling) {
            gallery.stopPolling();
        }
        gallery.isPollEnabled = true;
        gallery.isPolling = true;
        // The flags are set directly and pollTask is posted 16 ms later to begin the scroll.
        gallery.postDelayed(gallery.pollTask, 16L);
        // Set last, after recyclerView exists, because onDismiss uses it.
        setOnDismissListener(this);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Polling stops on every dismissal, whatever the cause.
        recyclerView.stopPolling();
        if (listener != null) {
            if (closedByUser) {
                ((BillingActivity) listener).finish();
            }
        }
    }

}
