/*
 * Task that, when run, reports its Activity as paused to the measurement service, wrapped in a
 * ValueWrapper and stamped with the timestamp inherited from SdkTask.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

public final class ActivityPauseTask extends SdkTask {
    public final Activity activity;
    public final LifecycleCallbacks host;

    public ActivityPauseTask(LifecycleCallbacks callbacks, Activity activity) {
        super(callbacks.sdk, true);
        this.host = callbacks;
        this.activity = activity;
    }

    @Override // unnamed.SdkTask
    public final void notifyPaused() throws RemoteException {
        MeasurementService service = this.host.sdk.service;
        // Fails fast with a NullPointerException carrying "null reference" when the service is not
        // set, instead of calling into null.
        Objects.requireNonNull(service, "null reference");
        Activity pausedActivity = this.activity;
        service.onActivityPaused(new ValueWrapper<>(pausedActivity), this.timestamp);
    }
}
