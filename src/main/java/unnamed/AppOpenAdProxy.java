/*
 * Client-side Binder proxy for an app-open ad interface, where each call fills a parcel from
 * obtainData and sends it to the remote object under the descriptor given to the constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppOpenAdProxy extends ProxyBase implements AppOpenAdInterface {
   public AppOpenAdProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
   }

   @Override
   public final AdapterInterface getAdapterInfo() throws RemoteException {
      // Transaction 5 waits for a reply; the returned binder is wrapped as an adapter before the
      // reply parcel is recycled.
      Parcel reply = transactAndReply(5, obtainData());
      AdapterInterface info = AdapterProxy.asInterface(reply.readStrongBinder());
      reply.recycle();
      return info;
   }

	@Override
   public final void show(ObjectWrapper wrapper, AdCallback callback) throws RemoteException {
      Parcel data = obtainData();
      ParcelUtils.writeInterface(data, wrapper);
      ParcelUtils.writeInterface(data, callback);
      // Transaction 4 is one-way, so the caller does not wait and no reply is read.
      this.transactOneway(4, data);
   }
}
