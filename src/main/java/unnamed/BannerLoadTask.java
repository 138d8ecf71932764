/*
 * Loads a banner ad when run: it builds a BannerLoader from the stored context, the fixed BANNER
 * size and the built config, then starts loading with the callback.
 */
package unnamed;

import android.content.Context;

public final class BannerLoadTask implements Runnable {

    public final Context context;
    public final AdSize adSize;
    public final AdConfig adConfig;
    public final LoadCallback callback;

    public BannerLoadTask(Context context, AdConfig adConfig, LoadCallback callback) {
        AdSize banner = AdSize.BANNER;
        this.context = context;
        this.adSize = banner;
        this.adConfig = adConfig;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null config passes null to the loader rather than calling build.
        BannerLoader loader = new BannerLoader(this.context, this.adSize, this.adConfig == null ? null : this.adConfig.build());
        loader.load(this.callback);
    }
}
