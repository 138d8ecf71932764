package unnamed;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncLoader {

    public final ExecutorService executor;

    public LoaderTask loader;
    public IOException loadError;

    /**
     * Constructs a new instance that runs its tasks on a single background thread.
     */
    public AsyncLoader() {
        this.executor =
                Executors.newSingleThreadExecutor(new LoaderThreadFactory());
    }

    /**
     * Throws the stored load error, or the current task's error once the task has failed more
     * often than its minimum retry count.
     *
     * @throws IOException The underlying error.
     */
    public final void rethrowLoadError() throws IOException {
        if (loadError != null) {
            throw loadError;
        } else if (loader != null) {
            int minRetryCount = loader.minRetryCount;
            IOException currentError = loader.currentError;
            if (currentError != null && loader.errorCount > minRetryCount) {
                throw currentError;
            }
        }
    }

    /** Returns whether a task is currently set. */
    public final boolean hasLoader() {
        return loader != null;
    }

}
