/*
 * Binder proxy bound to the interface descriptor of the Google Play services client telemetry
 * service.
 */
package unnamed;

import android.os.IBinder;

public final class ClientTelemetryProxy extends InterfaceProxy {

    public ClientTelemetryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
