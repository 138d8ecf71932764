/*
 * Thread pool that records each submitted TrackedTask in its owner's registry, mapped to the
 * future it runs as. Once the task finishes, it removes the entry and notifies the owner. Only
 * Runnable submissions are supported.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TrackedExecutor extends ThreadPoolExecutor {

    public final TaskRegistry owner;

    public TrackedExecutor(TaskRegistry owner, BlockingQueue queue) {
        // With no core threads, threads beyond the first start only when the queue refuses a task.
        // Idle threads end after five seconds.
        super(0, 5, 5000L, TimeUnit.MILLISECONDS, queue);
        this.owner = owner;
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        TrackedTask task = TaskRegistry.unwrap(r);
        // Runnables that unwrap cannot map to a TrackedTask are skipped.
        if (task == null) return;
        synchronized (owner.tasks) {
            owner.tasks.remove(task);
        }
        owner.onTaskFinished(task);
    }

    @Override
    public final void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        TaskRegistry.unwrap(r);
    }

    @Override
    public final <V> RunnableFuture<V> newTaskFor(Runnable r, V value) {
        WeakRunnableFutureTask task = new WeakRunnableFutureTask<>(r, value);
        synchronized (owner.tasks) {
            // A Runnable that is not a TrackedTask fails this cast, so submitting one throws
            // ClassCastException.
            owner.tasks.put((TrackedTask) r, task);
        }
        return task;
    }

    @Override
    public final <V> RunnableFuture<V> newTaskFor(Callable<V> callable) {
        throw new UnsupportedOperationException("Callable not supported");
    }
}
