package unnamed;

import com.anythink.nativead.api.NativeAd;

/**
 * Told whether a native ad placement loaded.
 */
public interface NativeAdListener {
    void onAdLoaded(NativeAd nativeAd);

    void onAdFailed();
}
