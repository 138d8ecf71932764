/*
 * Lazily created singleton that reports whether the caller is on the main thread and posts
 * runnables to it. It also exposes a static Executor that forwards to the active HandlerDelegate's
 * disk executor. activeDelegate and defaultDelegate start as the same HandlerDelegate, whose
 * main-thread Handler is only created on the first post.
 */
package unnamed;

import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class MainThreadHelper extends TaskExecutorBase {
    public static volatile MainThreadHelper instance;

    // An executor that runs tasks on the active delegate's disk executor.
    public static final IoExecutor ioExecutor = new IoExecutor();
    public HandlerDelegate activeDelegate;
    public HandlerDelegate defaultDelegate;

    public MainThreadHelper() {
        activeDelegate = defaultDelegate = new HandlerDelegate();
    }

    /**
     * Returns the singleton instance
     */
    public static MainThreadHelper getInstance() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // recheck inside it stops two racing threads from both constructing an instance.
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadHelper.class) {
            if (instance == null) {
                instance = new MainThreadHelper();
            }
        }
        return instance;
    }

    /**
     * Checks if the current thread is the main thread.
     */
    public final boolean isMainThread() {
        // Throws NullPointerException if activeDelegate is null, although the answer itself comes
        // only from the main Looper's thread.
        Objects.requireNonNull(activeDelegate);
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Posts a runnable to the main thread.
     */
    public final void postToMainThread(Runnable runnable) {
        HandlerDelegate delegate = activeDelegate;
        // Second null check under the delegate's lock, so concurrent first posts build only one
        // async Handler on the main Looper.
        if (delegate.mainHandler == null) {
            synchronized (delegate.lock) {
                if (delegate.mainHandler == null) {
                    delegate.mainHandler = HandlerDelegate.createAsync(Looper.getMainLooper());
                }
            }
        }
        delegate.mainHandler.post(runnable);
    }

    public static final class IoExecutor implements Executor {
        @Override
        public final void execute(Runnable command) {
            // Looks up the singleton on every call, so commands go to whichever delegate is active
            // at that moment.
            getInstance().activeDelegate.diskExecutor.execute(command);
        }
    }
}
