/*
 * A Runnable whose run method does nothing at all.
 */
package unnamed;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
