/*
 * Binder interface for a remote ads service. Every method declares RemoteException, so callers
 * must handle a failed cross-process call. It covers start and stop, listener registration, app
 * volume and mute, version and adapter queries, and passing an app id, user agent, ad size and
 * plugin data.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IMobileAdsService extends IInterface {
    void start() throws RemoteException;

    void stop() throws RemoteException;

    void setListener(ServiceListener listener) throws RemoteException;

    /**
     * Returns a raw List; this interface does not fix its element type.
     */
    List getAdapters() throws RemoteException;

    String getVersion() throws RemoteException;

    void setAppMuted(boolean muted) throws RemoteException;

    void setAppVolume(float volume) throws RemoteException;

    void showDebugMenu(WrappedObject wrapper, String str) throws RemoteException;

    float getAppVolume() throws RemoteException;

    boolean isMuted() throws RemoteException;

    void setAdSize(DimensionsParcel dimensionsParcel) throws RemoteException;

    void setUserAgent(String str) throws RemoteException;

    void setPluginData(String str, WrappedObject wrapper) throws RemoteException;

    void registerListener(ServiceEventListener eventListener) throws RemoteException;

    void setListenerForEvents(EventsListener listener) throws RemoteException;

    void setAppId(String str) throws RemoteException;

    void setRecordingEnabled(boolean enabled) throws RemoteException;
}
