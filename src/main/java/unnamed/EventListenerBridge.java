/*
 * Forwards each measurement event, with its origin, name, params and timestamp, to a remote
 * listener. A RemoteException from that call is caught and logged to the service runtime's error
 * channel instead of propagating.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerBridge implements OnEventListener {
    public final MeasurementServiceInterface listener;
    public final AppMeasurementDynamiteService service;

    public EventListenerBridge(AppMeasurementDynamiteService service, MeasurementServiceInterface listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            this.listener.logEvent(origin, name, params, timestamp);
        } catch (RemoteException e) {
            MeasurementRuntime runtime = this.service.s;
            // When the service's runtime field is null, the failure is dropped without any log.
            if (runtime != null) {
                LogChannel channel = runtime.getLogger().error;
                channel.log("Event listener threw exception", e);
                return;
            }
            return;
        }
    }
}
