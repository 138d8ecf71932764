package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A binder interface for logging events.
 *
 * Methods:
 * logEvent(String, String, Bundle, long): Logs an event with the given origin, name, parameters, and timestamp.
 */
public interface MeasurementServiceInterface extends IInterface {
    void logEvent(String origin, String name, Bundle params, long timestamp) throws RemoteException;
    /**
     * Returns the remote service's version; like logEvent, it can throw RemoteException.
     */
    int getServiceVersion() throws RemoteException;
}
