/*
 * A ListenerSet built over the given events. notifyAllListeners passes SignalKeys.INSTANCE to
 * notifyListeners while holding this object's monitor.
 */
package unnamed;

import java.util.Set;

public final class ListenerSetNotifier extends ListenerSet {

    public ListenerSetNotifier(Set events) {
        super(events);
    }

    public final synchronized void notifyAllListeners() {
        notifyListeners(SignalKeys.INSTANCE);
    }
}
