/*
 * A Binder client that sends in-stream ad callbacks to the remote interface named in the
 * descriptor. onAdStarted sends transaction 1 with no arguments, and onAdError sends transaction 2
 * with the error code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstreamAdCallbackProxy extends ProxyBase implements InstreamAdCallback {

  /**
   * Creates a instance of {@link InstreamAdCallbackProxy }.
   *
   * @param iBinder Binder for IInstreamAdCallback.
   */
  public InstreamAdCallbackProxy(IBinder iBinder) {
    // The descriptor string identifies the remote interface this proxy talks to.
    super(iBinder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback");
  }

  @Override
  public final void onAdStarted() throws RemoteException {
    Parcel obtain = obtainParcel();
    sendTransaction(1, obtain);
  }

  @Override
  public final void onAdError(int errorCode) throws RemoteException {
    Parcel obtain = obtainParcel();
    // The error code is written after whatever obtainParcel put in the parcel, and the remote side
    // must read it in that order.
    obtain.writeInt(errorCode);
    sendTransaction(2, obtain);
  }

}
