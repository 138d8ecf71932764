/*
 * Sets up a service client for the Play services measurement service. It gives the base client the
 * service descriptor, start action and minimum APK version, plus the numeric constant and
 * callbacks passed to its constructor. When a binder arrives it turns it into a
 * MeasurementService, either used directly or wrapped in a proxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * A client for the measurement service.
 */
public final class MeasurementClient extends BaseGmsClient {

    public MeasurementClient(Context context, Looper looper, BaseGmsClient.ConnectionCallbacks callbacks, BaseGmsClient.ConnectionFailedListener failedListener) {
        super(context, looper, 93, callbacks, failedListener);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        MeasurementService measurementServiceProxy;
        IBinder iBinder2 = iBinder;
        // A null binder gives null.
        if (iBinder2 == null) {
            measurementServiceProxy = null;
        } else {
            // queryLocalInterface returns an object only when the service lives in the same
            // process; otherwise the binder is wrapped in MeasurementServiceProxy for
            // cross-process calls. This descriptor has to match getServiceDescriptor.
            IInterface queryLocalInterface = iBinder2.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            if (queryLocalInterface instanceof MeasurementService) {
                measurementServiceProxy = (MeasurementService) queryLocalInterface;
            } else {
                measurementServiceProxy = new MeasurementServiceProxy(iBinder2);
            }
        }
        return measurementServiceProxy;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }
}
