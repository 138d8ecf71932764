/*
 * Runnable that delivers one DispatchEvent to the EventHandler stored as the key of a map entry,
 * so handlers can be queued on an executor.
 */
package unnamed;

import java.util.Map;

public final class EntryDispatchTask implements Runnable {
    public final DispatchEvent event;
    public final Map.Entry entry;
    public EntryDispatchTask(Map.Entry entry, DispatchEvent event) {
        this.entry = entry;
        this.event = event;
    }
    @Override
    public final void run() {
        Map.Entry entry = this.entry;
        DispatchEvent event = this.event;
        ((EventHandler) entry.getKey()).handle(event);
    }
}
