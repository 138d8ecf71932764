/*
 * Adapts a Runnable to GuardedRunnable by running it from execute. NamedThreadFactory wraps every
 * task it receives in this class.
 */
package unnamed;

public final class WrappedRunnable extends GuardedRunnable {
    public final Runnable runnable;
    public WrappedRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
    @Override
    public final void execute() {
        this.runnable.run();
    }
}
