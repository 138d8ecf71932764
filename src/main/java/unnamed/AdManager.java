package unnamed;

/**
 * The app's native ads, one per placement id. The ad network is not part of this build, so a load
 * reports at once that no ad came, and the screens hide their ad views.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadNative(String placementId, NativeAdListener listener) {
        listener.onAdFailed();
    }

    public void loadNativeAd(String placementId, NativeAdListener listener) {
        loadNative(placementId, listener);
    }

    /** Frees the placement's ad; none was loaded. */
    public void destroyNative(String placementId) {
    }

    public void destroyNativeAd(String placementId) {
        destroyNative(placementId);
    }
}
