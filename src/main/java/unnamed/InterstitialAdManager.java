package unnamed;

import android.content.Context;
import android.app.Activity;
import android.content.SharedPreferences;

import video.mp3.converter.ConverterApp;

/**
 * The app's interstitial ads, one per placement id. It also records when a placement was last
 * shown, so that the splash can throttle by interval.
 */
public final class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    /** The least time between two showings of a placement, in milliseconds. */
    public final long interval = 60_000L;

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ConverterApp.getInstance().getSharedPreferences("interstitial", Context.MODE_PRIVATE);
    }

    /** When the placement was last recorded, 0 if never. */
    public long getRecordedTime(String placementId) {
        return prefs().getLong(placementId, 0L);
    }

    /** Whether the placement's ad has loaded: the ad network is not part of this build, so none has. */
    public boolean isAdReady(String placementId) {
        return false;
    }

    /** Shows the placement's ad if it has loaded; none has. */
    public void showAd(Activity activity, String placementId) {
    }

    public void show(Activity activity, String placementId) {
        showAd(activity, placementId);
    }

    /** Asks the ad network for the placement's ad: it is not part of this build, so none loads. */
    public void load(String placementId, android.content.Context context) {
    }

    /** Frees the placement's ad; none was loaded. */
    public void release(String placementId) {
    }

    public void record(String placementId) {
        prefs().edit().putLong(placementId, System.currentTimeMillis()).apply();
    }
}
