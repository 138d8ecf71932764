/*
 * Drives a bidding adapter in two steps. loadAd prepares the adapter and asks it to load a native
 * ad, and createNativeAd later builds the native ad object through the shared AdComponentFactory.
 * Both read the request's RequestConfig and take the adapter and listener from the AdapterWrapper,
 * casting them to the RTB types.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

/**
 * Loads and builds real time bidding ads through an adapter.
 */
public final class RtbAdLoader implements RtbAdapterLoader {
    public final Context context;
    public final AdComponentFactory adFactory;
    public final AdapterSettings settings;
    /**
     * Read by createNativeAd to pick the template; this class itself never assigns it.
     */
    public NativeAdSource nativeAdOptions;

    public RtbAdLoader(Context context, AdComponentFactory globalAdFactory, AdapterSettings settings) {
        this.context = context;
        this.adFactory = globalAdFactory;
        this.settings = settings;
    }

    @Override
    public final void loadAd(AdRequestContext adRequest, AdConfiguration adConfiguration, AdapterWrapper callback) throws AdapterCallException {
        try {
            ((RtbAdapter) callback.adapter).prepare(adConfiguration.preparationData);
            // A settings.apiLevel below the rtbVersionThreshold flag selects the call without
            // native options; at or above it, nativeOptions from the request config is passed as
            // well. A RemoteException from the adapter is rethrown as AdapterCallException.
            if (this.settings.apiLevel < ((Integer) AdsConfig.instance.flags.getValue(AdsFlags.rtbVersionThreshold)).intValue()) {
                ((RtbAdapter) callback.adapter).loadNativeAd(adConfiguration.adResponse, adConfiguration.adapterParameters.toString(),
                        ((RequestConfig) adRequest.targeting.config).requestParcel, new ObjectHandle<>(this.context),
                        new RtbLoadCallback(this, callback), (RtbListener) callback.listener);
            } else {
                ((RtbAdapter) callback.adapter).loadNativeAdWithOptions(adConfiguration.adResponse, adConfiguration.adapterParameters.toString(),
                        ((RequestConfig) adRequest.targeting.config).requestParcel, new ObjectHandle<>(this.context),
                        new RtbLoadCallback(this, callback), (RtbListener) callback.listener,
                        ((RequestConfig) adRequest.targeting.config).nativeOptions);
            }
        } catch (RemoteException error) {
            throw new AdapterCallException(error);
        }
    }

    @Override
    public final Object createNativeAd(AdRequestContext adRequest, AdConfiguration adConfiguration, AdapterWrapper callback)
            throws AdapterCallException, AdLoadException {
        // Two checks fail before anything is built. The request's template list must contain the
        // string form of 6, failing with code 2, and then the template id from nativeAdOptions,
        // failing with code 1.
        if (!((RequestConfig) adRequest.targeting.config).nativeTemplates.contains(Integer.toString(6))) {
            throw new AdLoadException(2, "Unified must be used for RTB.");
        }
        NativeAdTemplate nativeAdOptionsParcel = NativeAdTemplate.from(this.nativeAdOptions);
        if (!((RequestConfig) adRequest.targeting.config).nativeTemplates.contains(Integer.toString(nativeAdOptionsParcel.getTemplateId()))) {
            throw new AdLoadException(1, "No corresponding native ad listener");
        }
        NativeAdComponent nativeAd = this.adFactory.buildNativeAd(
                new AdLoadContext(adRequest, adConfiguration, callback.key),
                new TemplateBinding(nativeAdOptionsParcel, 4),
                new NativeAdAssets(null, null, this.nativeAdOptions));
        ((NativeRtbListener) callback.listener).setEventSource(nativeAd.getEventSource());
        return nativeAd.getNativeAd();
    }

}
