/*
 * Reads the default display's refresh rate once at construction and derives the vsync period and
 * an 80% frame deadline from it. When no display is found, the tracker is marked unsupported.
 * isJitterExceeded reads the mutable timing fields lastTime and offset.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.WindowManager;

@TargetApi(16)
public final class VsyncTracker {
    public final Refreshable refreshRate;
    /**
     * The duration of a single refresh cycle of the display in nanoseconds.
     */
    public final long vsyncPeriod;
    /**
     * 80% of the vsync period, or -1 when the refresh rate is unknown.
     */
    public final long frameDeadline;
    public final boolean supported;
    public long drift;
    public long lastTime;
    public long lastFrameTime;
    public long lastVsyncTime;
    public long frameInterval;
    public boolean dropped;
    public long offset;

    public VsyncTracker(final Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a default display the rate is -1, which sends the constructor down the
        // unsupported branch below.
        double refreshRate = windowManager.getDefaultDisplay() != null
                ? windowManager.getDefaultDisplay().getRefreshRate()
                : -1.0;

        this.supported = (refreshRate != -1);

        if (supported) {
            this.refreshRate = Refreshable.INSTANCE;
            // Example for a 60 Hz display: the period is 1e9 / 60, truncated to 16,666,666 ns, and
            // the deadline is 16,666,666 * 80 / 100 = 13,333,332.
            this.vsyncPeriod = (long) (1E9 / refreshRate);
            this.frameDeadline = this.vsyncPeriod * 80L / 100L;
        } else {
            this.refreshRate = null;
            this.vsyncPeriod = -1L;
            this.frameDeadline = -1L;
        }
    }

    public final boolean isJitterExceeded(long jitter, long threshold) {
        long intervalDiff = jitter - lastTime;
        // Returns true when threshold minus offset differs from the time elapsed since lastTime by
        // more than 20,000,000. For example, with jitter 50,000,000, lastTime 30,000,000, offset 0
        // and threshold 45,000,000, the result is |45,000,000 - 20,000,000| = 25,000,000, which
        // exceeds the limit.
        return Math.abs(threshold - offset - intervalDiff) > 20_000_000L;
    }
}
