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

import java.util.ArrayList;

import unnamed.be0;
import unnamed.rg;
import unnamed.w61;

import video.mp3.converter.ui.widget.AutoPollRecyclerView;
import video.mp3.converter.ui.widget.LinearLayoutManagerFixBug;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Shows a yearly offer when the user tries to leave billing. Closing it with the close button
 * finishes the owning BillingActivity.
 */
public final class BillingQuitDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    public AutoPollRecyclerView recyclerView;
    public boolean closedByUser;
    public DialogListener listener;

    public w61 product;


    public interface DialogListener {
    }

    /**
     * The context must be an Activity, or the cast throws. The listener is later cast to
     * BillingActivity as well.
     */
    public BillingQuitDialog(Context context, DialogListener listener, w61 product) {
        super(context);
        setOwnerActivity((Activity) context);
        this.listener = listener;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Recorded before dismiss so that onDismiss can tell a close-button exit from
                // other dismissals.
                closedByUser = true;
                dismiss();
                break;
            case R.id.ll_yearly:
                // Dismissed first, so the purchase flow starts without finishing the activity.
                // Nothing is launched while yearlyProductDetails is still null.
                dismiss();
                if (listener != null) {
                    BillingActivity activity = (BillingActivity) listener;
                    w61 yearlyProduct = activity.yearlyProductDetails;
                    if (yearlyProduct != null) {
                        activity.billingClientWrapper.launchBillingFlow(activity, yearlyProduct);
                    }
                    Analytics.getInstance().w("ClickDialogYearBilling", null);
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
        setCanceledOnTouchOutside(false);

        TextView tvYearlyDesc = findViewById(R.id.tv_desc);
        TextView tvYearlyPolicy = findViewById(R.id.tv_policy);
        TextView offerTextView = findViewById(R.id.offerTextView);

        recyclerView = findViewById(R.id.galleryRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManagerFixBug(getOwnerActivity()));
        be0 adapter = new be0(getOwnerActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setScrollNum(3);

        findViewById(R.id.ll_yearly).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        Context context = getContext();

        if (product != null) {
            // Used as the price text unless an offer phase supplies one.
            String yearPriceStr = "$14.99";
            ArrayList<w61.d> allOffers = product.g;
            if (allOffers != null) {

                for (w61.d target : allOffers) {
                    // An offer with several entries shows a discounted phase if there is one, and ends the search.
                    if (target.c.size() > 1) {
                        w61.b offer = null;
                        for (w61.b price : (ArrayList<w61.b>) target.b.a) {
                            if (price.b > 1) {
                                offer = price;
                                break;
                            }
                        }
                        if (offer != null) {
                            yearPriceStr = offer.a;
                            offerTextView.setText("30% OFF!");
                        }
                        break;
                    }

                    for (w61.b price : (ArrayList<w61.b>) target.b.a) {
                        yearPriceStr = price.a;
                        offerTextView.setText(R.string.be_premium);
                    }
                }
            }

            tvYearlyDesc.setText(String.format(context.getResources().getString(R.string.bt_yearly_no_trial_desc), yearPriceStr));

            tvYearlyPolicy.setText(context.getResources().getString(R.string.new_billing_desc));
            // The same price fills both placeholders of the yearly description.
            tvYearlyPolicy.append(context.getResources().getString(R.string.new_billing_yr_desc, yearPriceStr, yearPriceStr));
            tvYearlyPolicy.append(context.getText(R.string.billing_policy));
            tvYearlyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
            tvYearlyPolicy.setOnLongClickListener(new rg());
        }


        // Restart the automatic scrolling of the gallery.
        AutoPollRecyclerView gallery = recyclerView;
        // Stops any running poll first so that posting again does not leave two scroll loops
        // running.
        if (gallery.running) {
            gallery.stop();
        }
        gallery.canRun = true;
        gallery.running = true;
        // The first scroll step runs after 16 ms; onDismiss stops the loop.
        gallery.postDelayed(gallery.autoPollTask, 16L);
        setOnDismissListener(this);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Stops scrolling so the posted poll task does not keep running after the dialog is gone.
        recyclerView.stop();
        if (listener != null) {
            if (closedByUser) {
                ((BillingActivity) listener).finish();
            }
        }
    }

}
