package unnamed;

import video.mp3.converter.billing.BillingActivity;

/**
 * Shows the introductory discount on the billing screen.
 */
public final class IntroOfferRunnable implements Runnable {
    public final BillingActivity activity;

    public IntroOfferRunnable(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.offerText.setText("30% OFF!");
    }
}
