/*
 * Binder interface (IInterface) through which a caller drives an ad adapter in another process: it
 * initializes the adapter, reads its creator info, version info and video controller, loads ads of
 * several formats, and asks whether an ad is loaded or initialized. Each method may throw
 * RemoteException when the cross-process call fails. The load methods share one argument pattern
 * of two strings, an AdConfigParcel, a wrapped context, a listener and an ErrorCallback. They
 * return nothing, so any outcome reaches the caller only through the passed callbacks.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AdRequestService extends IInterface {
  void initialize(final String value) throws RemoteException;
  AdapterInfo getAdapterCreator() throws RemoteException;
  void loadBannerAd(final String data, final String extra, final AdConfigParcel config, final ObjectWrapper context, final BannerListener listener, final ErrorCallback errorCallback) throws RemoteException;
  /**
   * loadInterstitialAdWithSignals and loadRewardedInterstitialAd also take a RequestMetadata, and
   * loadAdWithSignals takes an extra AppOpenListener instead.
   */
  void loadInterstitialAdWithSignals(final String data, final String extra, final AdConfigParcel config, final ObjectWrapper context, final RewardedListener listener, final ErrorCallback errorCallback, final RequestMetadata metadata) throws RemoteException;
  void loadNativeAd(final String data, final String extra, final AdConfigParcel config, final ObjectWrapper context, final InterstitialListener listener, final ErrorCallback errorCallback) throws RemoteException;
  void loadRewardedAd(final String data, final String extra, final AdConfigParcel config, final ObjectWrapper context, final NativeListener listener, final ErrorCallback errorCallback) throws RemoteException;
  void loadRewardedInterstitialAd(final String data, final String extra, final AdConfigParcel config, final ObjectWrapper context, final RewardedListener listener, final ErrorCallback errorCallback, final RequestMetadata metadata) throws RemoteException;
  AdapterInfo getAdapterVersionInfo() throws RemoteException;
  VideoControllerInterface getVideoController() throws RemoteException;
  /**
   * Unlike the load methods, adapter setup takes two Bundles of parameters and reports through a
   * SignalCallback.
   */
  void initializeAdapter(final ObjectWrapper context, final String name, final Bundle params, final Bundle extras, final RequestMetadata metadata, final SignalCallback callback) throws RemoteException;
  boolean isLoaded(final ObjectWrapper context) throws RemoteException;
  void loadAppOpenAd(final String data, final String extra, final AdConfigParcel config, final ObjectWrapper context, final NativeListener listener, final ErrorCallback errorCallback) throws RemoteException;
  void loadAdWithSignals(final String data, final String extra, final AdConfigParcel config, final ObjectWrapper context, final InterstitialListener listener, final ErrorCallback errorCallback, final AppOpenListener appOpenListener) throws RemoteException;
  boolean isInitialized(final ObjectWrapper context) throws RemoteException;
}
