/*
 * When enabled, call() wraps a TaskRunnable for the manager and callback in a CompletingRunnable
 * paired with a fresh TaskResult and hands it to the manager's own executor. When disabled it does
 * nothing. Either way it returns null, so the caller gets no result from call() itself.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * <code>ConditionalCallable</code> hands a task for the manager to the
 * manager's executor when it is enabled.
 */
public final class ConditionalCallable implements Callable {

    public final boolean isEnabled;
    public final TaskManager manager;
    public final TaskCallback callback;

    public ConditionalCallable(boolean isEnabled, TaskManager manager, TaskCallback callback) {
        this.isEnabled = isEnabled;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final Object call() throws Exception{
        if (isEnabled) {
            TaskManager manager = this.manager;
            TaskCallback callback = this.callback;
            Executor executor = manager.executor;
            TaskRunnable task = new TaskRunnable(manager, callback);
            ExecutorService sharedExecutor = ExecutorUtils.executor;
            TaskResult result = new TaskResult<>();
            // call() does not wait on result; whether the task has already run when call() returns
            // depends on the manager's executor.
            executor.execute(new CompletingRunnable(task, result));
        }
        return null;
    }
}
