/*
 * Minimal IInterface that keeps a remote binder and its interface descriptor. asBinder returns the
 * binder it was built with.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {

  public final IBinder remote;
  public final String descriptor;

  public BinderProxy(IBinder iBinder, String str) {
    this.remote = iBinder;
    this.descriptor = str;
  }

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }
}
