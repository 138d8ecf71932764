package unnamed;

/**
 * App-wide event hand-off: screens post a named event; the last one posted is kept.
 */
public final class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    public volatile String lastEvent;

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void post(String event) {
        lastEvent = event;
    }
}
