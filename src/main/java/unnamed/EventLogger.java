package unnamed;

import android.util.Log;

import java.util.Map;

/**
 * The app's event log: each event goes to the log with its parameters.
 */
public final class EventLogger {
    /** The log is always on. */
    public static boolean isEnabled() {
        return true;
    }

    public static void logEvent(String name, Map<String, String> params) {
        Log.i("EventLogger", name + " " + params);
    }
}
