/*
 * Forwards click callbacks from two listener interfaces to an optional AdEventListener. All three
 * methods synchronize on the instance, matching the field's guard, so code that assigns adListener
 * should hold the same lock.
 */
package unnamed;

import android.os.RemoteException;

import javax.annotation.concurrent.GuardedBy;

public final class AdListenerProxy implements ClickEventListener, AdEventHandler {
  @GuardedBy("this")
  public AdEventListener adListener;

  @Override
  public final synchronized void reportClick() {
    // Reads the field once under the monitor and calls notifyAdClicked only when a listener is
    // set. A RemoteException is caught there, so the caller never sees it.
    AdEventListener adListener = this.adListener;
    if (adListener != null) {
      try {
        adListener.notifyAdClicked();
      } catch (RemoteException e) {
        AdLogger logger = LogHolder.INSTANCE;
      }
    }
  }

  /**
   * Accepts the event without acting on it.
   */
  @Override
  public final synchronized void handleEvent() {
  }

  @Override
  public final synchronized void onAdClicked() {
    AdEventListener adListener = this.adListener;
    if (adListener != null) {
      try {
        adListener.notifyAdClicked();
      } catch (RemoteException e) {
        AdLogger logger = LogHolder.INSTANCE;
      }
    }
  }
}
