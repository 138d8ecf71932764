/*
 * Static helpers over one private SharedPreferences file, opened through AppGlobals.context on
 * each call. The put and get methods namespace every key by formatting it into a fixed prefix with
 * Locale.US. Writes use apply, so they are queued and written asynchronously, not committed before
 * the method returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public final class PreferenceStore {
  /**
   * Unlike the put and get methods, remove does not prefix the key; it removes exactly the key
   * given.
   */
  public static void remove(String key) {
    AppGlobals.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove(key).apply();
  }

  public static void putInt(String key, int value) {
    SharedPreferences.Editor editor = AppGlobals.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit();
    // Locale.US keeps the formatted key identical on every device locale, so reads and writes
    // match.
    key = String.format(Locale.US, "com.flurry.sdk.%s", key);
    editor.putInt(key, value);
    editor.apply();
  }

  public static void putLong(String key, long value) {
    SharedPreferences.Editor editor = AppGlobals.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit();
    key = String.format(Locale.US, "com.flurry.sdk.%s", key);
    editor.putLong(key, value);
    editor.apply();
  }

  public static void putString(String key, String value) {
    SharedPreferences.Editor editor = AppGlobals.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit();
    key = String.format(Locale.US, "com.flurry.sdk.%s", key);
    editor.putString(key, value);
    editor.apply();
  }

  /**
   * defaultValue is returned when the prefixed key is absent.
   */
  public static int getInt(String key, int defaultValue) {
    return AppGlobals.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getInt(String.format(Locale.US, "com.flurry.sdk.%s", key), defaultValue);
  }

  public static long getLong(String key, long defaultValue) {
    return AppGlobals.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getLong(String.format(Locale.US, "com.flurry.sdk.%s", key), defaultValue);
  }

  public static String getString(String key, String defaultValue) {
    return AppGlobals.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getString(String.format(Locale.US, "com.flurry.sdk.%s", key), defaultValue);
  }
}
