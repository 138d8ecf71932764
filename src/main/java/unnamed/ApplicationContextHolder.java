/*
 * Keeps one process-wide Context in the static INSTANCE; callers set and read the public context
 * field directly.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds a shared {@link Context} instance.
 */
public final class ApplicationContextHolder {

    @SuppressLint("StaticFieldLeak")
    public static final ApplicationContextHolder INSTANCE = new ApplicationContextHolder();

    public Context context;
}
