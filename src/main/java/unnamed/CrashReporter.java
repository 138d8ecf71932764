/*
 * Records throwables for crash reporting. The CrashReporter is fetched from the app's component
 * registry, and each throwable is handed as an ExceptionRecorder to the crash controller's
 * background worker.
 */
package unnamed;

import java.util.Objects;

public final class CrashReporter {
    public final TaskManager core;

    public CrashReporter(TaskManager core) {
        this.core = core;
    }

    public static CrashReporter getInstance() {
        CoreApp app = CoreApp.getInstance();
        app.checkAlive();
        Object provider = app.components.get(CrashReporter.class);
        // Throws NullPointerException with this message when no component is registered.
        return (CrashReporter) Objects.requireNonNull(provider, "FirebaseCrashlytics component is not present.");
    }

    public final void recordException(Throwable throwable) {
        CrashController crash = core.controller;
        Thread thread = Thread.currentThread();
        Objects.requireNonNull(crash);
        // The time and thread are captured on the calling thread, before the work moves to the
        // worker.
        long timestamp = System.currentTimeMillis();
        BackgroundWorker dispatcher = crash.worker;
        WorkerTask task = new WorkerTask(new ExceptionRecorder(crash, timestamp, throwable, thread));
        Objects.requireNonNull(dispatcher);
        dispatcher.submit(task);
    }
}
