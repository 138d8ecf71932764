/*
 * Serves feature flag values backed by SharedPreferences, a Bundle and a JSON configuration.
 * getFlagValue waits for initialization and returns the flag's default until the store is ready
 * with prefs present. After that it reads from the bundle or the JSON by storage kind, and
 * otherwise from preferences. A change to the configuration key re-parses the JSON.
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
public final class FlagsStore implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final Object lock = new Object();
  public final ConditionVariable initLatch = new ConditionVariable();
  public volatile boolean ready = false;
  public volatile boolean initialized = false;
  public SharedPreferences prefs = null;
  public Context appContext;
  public Bundle bundleFlags = new Bundle();
  public JSONObject jsonFlags = new JSONObject();

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
    if ("flag_configuration".equals(s)) {
      parseConfiguration();
    }
  }

  public final Object getFlagValue(FlagDefinition flag) {
    // Waits up to 5 seconds for the latch. If it never opens and initialize has not run, the read
    // is rejected as a usage error.
    if (!this.initLatch.block(5000L)) {
      synchronized (this.lock) {
        if (!this.initialized) {
          throw new IllegalStateException("Flags.initialize() was not called!");
        }
      }
    }

    // The check runs once without the lock and again inside it, so an initialization racing with
    // this call is seen before falling back to the default.
    if (!this.ready || this.prefs == null) {
      synchronized (this.lock) {
        if (!this.ready || this.prefs == null) {
          return flag.defaultValue;
        }
      }
    }

    // Storage kind 2 reads from the bundle, kind 1 from the JSON configuration.
    if (flag.storage == 2) {
      if (this.bundleFlags == null) {
        return flag.defaultValue;
      }
      return (flag.readBundle(this.bundleFlags));
    }

    // A JSON flag whose key is absent from the configuration falls through to the preferences
    // read.
    if (flag.storage == 1 && this.jsonFlags.has(flag.key)) {
      return flag.readJson(this.jsonFlags);
    }

    StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();

    try {
      // Preference reads may touch disk, so StrictMode is relaxed for this call. The old policy is
      // restored in finally even if reading throws.
      StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy)
          .permitDiskReads()
          .permitDiskWrites()
          .build());

      return flag.readPreferences(this.prefs);
    } finally {
      StrictMode.setThreadPolicy(oldPolicy);
    }
  }

  public final void parseConfiguration() {
    if (this.prefs == null) return;

    try {
      String encoded = (String) DiskAccess.call(() -> prefs.getString("flag_configuration", "{}"));
      // Malformed JSON leaves the previous configuration in place, and a missing key parses as an
      // empty object.
      this.jsonFlags = new JSONObject(encoded);
    } catch (JSONException e) {
    }
  }
}
