/*
 * Holds one named, categorised timing span with an attribute map. Construction stamps the start
 * time and leaves the span unstopped with zero duration.
 */
package unnamed;

import java.util.HashMap;

public final class TraceSpan {
    public final String name;

    public final long startNanos;

    public long durationNanos;

    public boolean stopped;

    public long lastUpdateNanos;

    public final String category;

    public final HashMap attributes;

    public TraceSpan(String name, String category) {
        super();
        this.name = name;
        this.category = category;
        // nanoTime is meaningful only as a difference, not as wall-clock time.
        this.startNanos = System.nanoTime();
        this.attributes = new HashMap();
        this.stopped = false;
        this.durationNanos = 0L;
        this.lastUpdateNanos = 0L;
    }
}
