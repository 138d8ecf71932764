package unnamed;

import android.os.Handler;

/**
 * Pairs a {@link Handler} with the listener its callbacks go to.
 */
public final class ScheduledCallbacks {
    public final HandlerListener callbacks;
    public final Handler handler;
    public boolean active;
    public ScheduledCallbacks(final Handler handler, final HandlerListener listener) {
        this.handler = handler;
        this.callbacks = listener;
    }
}
