/*
 * Owns a context and an optional session client. Access to the client and the destroyed flag is
 * meant to go through the lock object.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import javax.annotation.concurrent.GuardedBy;

public final class AdSessionHolder {

  public final Context context;
  @GuardedBy("lock")
  public AdSessionClient adSession;
  @GuardedBy("lock")
  public boolean destroyed;
  public final Object lock = new Object();

  public AdSessionHolder(Context context) {
    this.context = context;
  }

  /**
   * Disconnects and clears the session inside the lock, so a second call finds null and returns at
   * once. Binder.flushPendingCommands then sends any binder commands still queued on this thread.
   */
  public static void release(AdSessionHolder adSessionHolder) {
    synchronized (adSessionHolder.lock) {
      BaseServiceClient session = adSessionHolder.adSession;
      if (session == null) {
        return;
      }
      session.disconnect();
      adSessionHolder.adSession = null;
      Binder.flushPendingCommands();
    }
  }
}
