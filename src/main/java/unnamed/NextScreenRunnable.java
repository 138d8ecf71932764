/*
 * A Runnable holding the splash activity, which serves both as the launch context and as the
 * screen to close.
 */
package unnamed;

import android.content.Intent;

import video.mp3.converter.ui.MainActivity;
import video.mp3.converter.ui.SplashActivity;

/**
 * Leaves the splash for the main screen.
 */
public final class NextScreenRunnable implements Runnable {
    public final SplashActivity activity;

    public NextScreenRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after the start takes the splash off the back stack, so back on the main
        // screen does not return to it.
        activity.finish();
    }
}
