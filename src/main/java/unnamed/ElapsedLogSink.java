/*
 * A log sink that wraps each message in an ElapsedEvent and sends it through the session
 * listener's dispatcher. The event is stamped with the wall-clock milliseconds since the session's
 * start time.
 */
package unnamed;

import java.util.Objects;

public final class ElapsedLogSink implements LogSink {

    public final AdSession session;

    public ElapsedLogSink(AdSession session) {
        this.session = session;
    }

    @Override
    public final void log(String message) {
        AdSession session = this.session;
        Objects.requireNonNull(session);
        // Uses wall-clock time: a startTime of 1000 with the current time at 1500 gives 500.
        long elapsed = System.currentTimeMillis() - session.startTime;
        SessionListener listener = session.listener;
        listener.dispatcher.dispatch(new ElapsedEvent(listener, elapsed, message));
    }
}
