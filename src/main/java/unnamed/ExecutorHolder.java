/*
 * Immutable pair that lets callers pass an Executor and a TaskRunner together.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public final Executor executor;

    public final TaskRunner taskRunner;

    public ExecutorHolder(Executor executor, TaskRunner taskRunner) {
        this.executor = executor;
        this.taskRunner = taskRunner;
    }
}
