/*
 * Declares the operations of an ad manager reached through Android Binder. Because it extends
 * IInterface an implementation can be handed across processes, and every method throws
 * RemoteException for when the remote side fails or goes away. Platform objects travel wrapped in
 * ObjectWrapper, and results of the load calls come back through the callback interfaces passed
 * with them. The getters hand out further interfaces for app events, rewards, video control,
 * interstitial and ad view delegates. The interface itself fixes no order of calls.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AdManager2 extends IInterface {
    AppEventListener getAppEventListener() throws RemoteException;

    /**
     * Returns the same AdapterInfo type as getMediationAdInfo.
     */
    AdapterInfo getAdSize() throws RemoteException;

    VideoControllerInterface getVideoController() throws RemoteException;

    /**
     * The List parameter is a raw type, so the caller and the implementation must agree on its
     * element type.
     */
    void initializeAds(ObjectWrapper objectWrapper, AdCallback adCallback, List list) throws RemoteException;

    void initializeMediation(ObjectWrapper objectWrapper, MediationCallback mediationCallback, List list) throws RemoteException;

    boolean isLoading() throws RemoteException;

    void loadAd(ObjectWrapper objectWrapper, AdConfigParcel adConfigParcel, String data, String extraData, ErrorCallback errorCallback, AppOpenListener appOpenListener, List list) throws RemoteException;

    void loadAdWithTemplate(ObjectWrapper objectWrapper, AdConfigParcel adConfigParcel, AdCallback adCallback, String data) throws RemoteException;

    void loadAppOpenAd(ObjectWrapper objectWrapper, AdConfigParcel adConfigParcel, String data, String extraData, ErrorCallback errorCallback) throws RemoteException;

    void loadBannerAd(ObjectWrapper objectWrapper, AdConfigParcel adConfigParcel, String data, ErrorCallback errorCallback) throws RemoteException;

    void loadInterstitial(ObjectWrapper objectWrapper, AdConfigParcel adConfigParcel, String data, ErrorCallback errorCallback) throws RemoteException;

    void loadNativeAd(ObjectWrapper objectWrapper, RequestMetadata requestMetadata, AdConfigParcel adConfigParcel, String data, String extraData, ErrorCallback errorCallback) throws RemoteException;

    void loadRewardedAd(ObjectWrapper objectWrapper, RequestMetadata requestMetadata, AdConfigParcel adConfigParcel, String data, String extraData, ErrorCallback errorCallback) throws RemoteException;

    void resume() throws RemoteException;

    /**
     * The ad unit id is passed together with a config parcel rather than on its own.
     */
    void setAdUnitId(AdConfigParcel adConfigParcel, String adUnitId) throws RemoteException;

    void setManualImpressionsEnabled(boolean enabled) throws RemoteException;

    void showInterstitial(ObjectWrapper objectWrapper) throws RemoteException;

    AdapterInfo getMediationAdInfo() throws RemoteException;

    void destroyNative() throws RemoteException;

    void pauseAds() throws RemoteException;

    AdRewardListener getAdRewardListener() throws RemoteException;

    ObjectWrapper getWrappedView() throws RemoteException;

    InterstitialDelegate getInterstitialDelegate() throws RemoteException;

    void pauseVideo() throws RemoteException;

    void destroy() throws RemoteException;

    AdViewDelegate getAdViewDelegate() throws RemoteException;

    void bindView(ObjectWrapper objectWrapper) throws RemoteException;

    void showAd(ObjectWrapper objectWrapper) throws RemoteException;

    boolean isReady() throws RemoteException;
}
