/*
 * Runs a Callable through the base task machinery and settles a CallbackFuture with the outcome.
 * compute supplies the value. completeWith or failWith then detach the task from the future and
 * set the result, the exception or a cancellation.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class AsyncCallTask extends AsyncTaskBase {
    public final Callable callable;
    public final Executor executor;
    public final CallbackFuture future;
    /**
     * Holds the same future as the future field, so both names refer to one object.
     */
    public final CallbackFuture futureHolder;

    public AsyncCallTask(CallbackFuture future, Callable callable, Executor executor) {
        super();
        this.future = future;
        this.futureHolder = future;
        Objects.requireNonNull(executor);
        this.executor = executor;
        this.callable = callable;
    }

    @Override
    public final Object compute() throws Exception {
        return callable.call();
    }

    @Override
    public final String pendingDescription() {
        return callable.toString();
    }

    @Override
    public final void failWith(Throwable error) {
        futureHolder.task = null;
        // An ExecutionException is unwrapped so the future carries its cause. A
        // CancellationException cancels the future without interrupting it.
        if (error instanceof ExecutionException) {
            futureHolder.setException(((ExecutionException) error).getCause());
        } else if (error instanceof CancellationException) {
            futureHolder.cancel(false);
        } else {
            futureHolder.setException(error);
        }
    }

    @Override
    public final void completeWith(Object result) {
        futureHolder.task = null;
        future.set(result);
    }

    @Override
    public final boolean isDone() {
        // Reports done as soon as the future settles, by any route.
        return futureHolder.isDone();
    }
}
