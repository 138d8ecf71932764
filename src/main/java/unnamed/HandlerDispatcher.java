/*
 * Posts a DispatchTask for a set of event counters onto an Android Handler.
 */
package unnamed;

import android.os.Handler;

public final class HandlerDispatcher {
    public final Handler handler;

    public final DispatchListener listener;

    public HandlerDispatcher(Handler handler, DispatchListener listener) {
        super();
        this.handler = handler;
        this.listener = listener;
    }

    public final void dispatch(EventCounters counters) {
        // Acquire the counters' lock so earlier writes are visible before posting.
        synchronized (counters) {}
        // With a null handler, dispatch does nothing beyond the lock step.
        if (handler != null) {
            handler.post(new DispatchTask(this, counters, 3, null));
        }
    }
}
