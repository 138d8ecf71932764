/*
 * Runnable that makes a debug log call and then hands one work entry to the scheduler held by the
 * given tracker.
 */
package unnamed;

public final class ScheduleWorkRunnable implements Runnable {
    public final WorkScheduleTracker mScheduler;
    public final WorkEntry mWorkSpec;

    public ScheduleWorkRunnable(
            WorkScheduleTracker scheduler,
            WorkEntry workSpec) {
        mScheduler = scheduler;
        mWorkSpec = workSpec;
    }

    @Override
    public final void run() {
        WorkLogger logger = WorkLogger.get();
        String tag = WorkScheduleTracker.TAG;
        String.format("Scheduling work %s", mWorkSpec.id);
        logger.debug();
        // The same entry given at construction is scheduled each time run is called.
        mScheduler.scheduler.schedule(mWorkSpec);
    }
}
