/*
 * ThreadFactory that creates threads with the platform default factory, wraps each task in a
 * WrappedRunnable and names each thread from a prefix plus a counter.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final String prefix;
    public final AtomicLong counter;
    public NamedThreadFactory(String s, AtomicLong al) {
        this.prefix = s;
        this.counter = al;
    }
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(new WrappedRunnable(runnable));
        // getAndIncrement hands out the value before increasing it, so with prefix "io-" and a
        // counter at 0 the names run io-0, io-1, and so on.
        thread.setName(prefix + this.counter.getAndIncrement());
        return thread;
    }
}
