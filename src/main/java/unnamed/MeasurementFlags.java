/*
 * Exposes one boolean flag. It is created once in the static initializer from the default flag
 * URI, under its string key, with a default of false. initialize does nothing.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements IntegrationFlags {

    public static final Flag disableFirebaseInstanceIdFlag;

    static {
        Uri uri = FlagUris.defaultUri();
        disableFirebaseInstanceIdFlag = (Flag) new FlagFactory(uri, false, true).createBoolean("measurement.integration.disable_firebase_instance_id", false);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final boolean disableFirebaseInstanceId() {
        // Each call reads the current value through get() and unboxes it to a boolean.
        return (Boolean) disableFirebaseInstanceIdFlag.get();
    }
}
