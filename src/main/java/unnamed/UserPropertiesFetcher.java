/*
 * run asks the connected MeasurementService for properties matching origin and name and copies
 * each one into a Bundle by its value type. It then marks the service used and delivers the result
 * through the app's callbacks in a finally block. With no service connection or a RemoteException,
 * the failure is logged and the callback gets an empty Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

// Fetches user properties from the measurement service and always hands a bundle to the callback.
public final class UserPropertiesFetcher implements Runnable {

  public final MeasurementManager service;
  public final String origin;
  public final String name;
  public final AppInfo appInfo;
  public final boolean includeInternal;
  public final ResultCallback callback;

  public UserPropertiesFetcher(
      MeasurementManager service,
      String origin,
      String name,
      AppInfo appInfo,
      boolean includeInternal,
      ResultCallback callback) {
    this.service = service;
    this.origin = origin;
    this.name = name;
    this.appInfo = appInfo;
    this.includeInternal = includeInternal;
    this.callback = callback;
  }

  @Override
  public void run() {
    Bundle bundle = new Bundle();
    try {
      MeasurementManager outer = this.service;
      MeasurementService inner = outer.measurementService;

      // Returning here still runs the finally block, so the callback gets the empty bundle.
      if (inner == null) {
        outer.app.getLogger()
            .failures
            .log("Failed to get user properties; not connected to service", this.origin, this.name);
        return;
      }

      ArgChecks.checkNotNull(this.appInfo);
      List list = inner.getUserProperties(this.origin, this.name, this.includeInternal, this.appInfo);
      Bundle properties = new Bundle();

      if (list != null) {
        // A string value wins over a long, and a long over a double: a property with stringValue
        // "7" and longValue 7 is stored as a string. Properties with no value are left out, and a
        // repeated name keeps the last one.
        for (UserProperty property : (List<UserProperty>) list) {
          String stringValue = property.stringValue;
          if (stringValue != null) {
            properties.putString(property.name, stringValue);
            continue;
          }
          Long longValue = property.longValue;
          if (longValue != null) {
            properties.putLong(property.name, longValue);
            continue;
          }
          Double doubleValue = property.doubleValue;
          if (doubleValue != null) {
            properties.putDouble(property.name, doubleValue);
          }
        }
      }
      // Assigned only after the whole list is copied, so a failure part-way still delivers the
      // empty bundle.
      bundle = properties;
      this.service.markServiceUsed();
    } catch (RemoteException e) {
      this.service.app.getLogger()
          .failures
          .log("Failed to get user properties; remote exception", this.origin, e);
    } finally {
      this.service.app.getCallbacks().onResult(this.callback, bundle);
    }
  }
}
