/*
 * Resolves flag values from one of three stores: a local Bundle, a JSON configuration, or
 * SharedPreferences. resolveFlag first waits on initLatch, then returns the flag's default until
 * preferences are loaded. After that, source 2 reads the bundle, source 1 reads the JSON when it
 * has the key, and anything else, including a JSON miss, reads preferences. loadFlagConfig refills
 * configJson through a FlagsTask, and the preference listener calls it whenever the configuration
 * key changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.StrictMode;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONException;
import org.json.JSONObject;

@ParametersAreNonnullByDefault
public final class FlagsManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String KEY_CONFIG = "flag_configuration";

    public final Object lock = new Object();
    public final ConditionVariable initLatch = new ConditionVariable();

    public volatile boolean prefsLoaded = false;
    public volatile boolean initialized = false;

    public SharedPreferences prefs = null;
    public Bundle localFlags = new Bundle();
    public JSONObject configJson = new JSONObject();
    public Context context;

    public final Object resolveFlag(FlagDefinition flag) {
        // Waits up to five seconds for initialization before checking whether it ever started
        if (!initLatch.block(5000)) {
            // After a timeout, the check runs under the lock; if initialization was started,
            // resolution goes on despite the timeout.
            synchronized (lock) {
                if (!initialized) {
                    throw new IllegalStateException(
                            "Flags.initialize() was not called!");
                }
            }
        }

        // The volatile read skips the lock in the common case, and the recheck under the lock
        // returns the default until prefs is both loaded and non-null.
        if (!prefsLoaded || prefs == null) {
            synchronized (lock) {
                if (!prefsLoaded || prefs == null) {
                    return flag.defaultValue;
                }
            }
        }

        if (flag.source == 2) {
            if (localFlags == null) {
                return flag.defaultValue;
            }
            return flag.readFromBundle(localFlags);
        } else if (flag.source == 1) {
            if (configJson.has(flag.key)) {
                return flag.readFromJson(configJson);
            }
        }

        // Preference reads may touch disk, so disk access is permitted only around this read, and
        // finally restores the caller's policy even if the read throws.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        Object result;
        try {
            StrictMode.ThreadPolicy tp = new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads()
                    .permitDiskWrites().build();
            StrictMode.setThreadPolicy(tp);
            result = flag.readFromPreferences(prefs);
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }

        return result;

    }

    public final void loadFlagConfig() {
        // Without preferences there is nothing to load, so configJson keeps its current value.
        if (prefs == null) {
            return;
        }

        try {
            String jsonString = (String) CallableRunner.call(new FlagsTask(this, 1));
            // A malformed string is swallowed, and the previous configJson stays in place.
            configJson = new JSONObject(jsonString);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences source, String key) {
        // Calling equals on the constant keeps a null key from throwing.
        if (KEY_CONFIG.equals(key)) {
            loadFlagConfig();
        }
    }

}
