/*
 * When run, fills the billing screen's yearly description with the price text set into that
 * string's template; any kind other than 2 changes nothing.
 */
package unnamed;

import video.mp3.converter.billing.BillingActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Billing screen text updates posted to its views; kind 2 shows the yearly price.
 */
public final class ActivityTextRunnable implements Runnable {
    public final BillingActivity activity;
    public final String text;
    public final int kind;

    public ActivityTextRunnable(BillingActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // text fills the template's format placeholder, formatted with the default locale; if
            // the template has no placeholder, the extra argument is ignored.
            activity.yearDescText.setText(String.format(activity.getResources().getString(R.string.bt_yearly_no_trial_desc), text));
        }
    }
}
