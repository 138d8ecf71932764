/*
 * Loads a rewarded ad when run, with a new RewardedAdLoader for the stored context and ad unit id,
 * the unwrapped request and the stored callback.
 */
package unnamed;

import android.content.Context;

public final class RewardedInterstitialLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequestWrapper adRequest;
    public final LoadCallback loadCallback;

    public RewardedInterstitialLoadTask(Context context, String adUnitId, AdRequestWrapper adRequest, LoadCallback loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        try {
            new RewardedAdLoader(context, adUnitId).load(adRequest.unwrap(), loadCallback);
        } catch (IllegalStateException e) {
            // An IllegalStateException from loading is reported with a fixed tag and swallowed, so
            // the running thread never sees it; other exceptions still propagate.
            CrashReporter.forContext(context).report(e, "RewardedInterstitialAd.load");
        }
    }
}
