/*
 * Contract for a remote request that can report readiness and may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface RemoteCall {
    boolean isReady();

    boolean request(Session2 sessionImpl, String str, Checks checks, Callback callback) throws RemoteException;
}
