package unnamed;

import video.mp3.converter.billing.BillingActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Billing screen updates posted to its views; kind 1 shows the plain premium offer.
 */
public final class ActivityRunnable implements Runnable {
    public final BillingActivity activity;
    public final int kind;

    public ActivityRunnable(BillingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.offerText.setText(R.string.be_premium);
        }
    }
}
