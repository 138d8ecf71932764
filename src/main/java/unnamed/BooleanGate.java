package unnamed;

/**
 * A thread-safe implementation of a boolean signal.
 */
public final class BooleanGate {
    /**
     * Guarded by this object's monitor in the synchronized methods; direct writes bypass the lock
     * and do not wake waiters.
     */
    public boolean signaled;

    /**
     * Resets the signal and returns whether it was open.
     */
    public final synchronized boolean consumeSignal() {
        boolean wasSignaled = signaled;
        signaled = false;
        return wasSignaled;
    }

    /**
     * Opens the signal, unblocking awaiting threads.
     *
     * @return {@code true} if this call opened the signal. {@code false} if the signal was already
     *     open.
     */
    public final synchronized boolean signal() {
        if (signaled) {
            return false;
        }
        signaled = true;
        notifyAll();
        return true;
    }

    /**
     * Blocks the calling thread until the signal is open. Returns immediately if the signal is
     * currently open.
     */
    public final synchronized void awaitSignal() {
        // Use a while loop to protect against spurious wakeups.
        boolean interrupted = false;
        // Interrupts do not end the wait; only an open signal does.
        while (!signaled) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        // The interrupt status is restored after the signal opens so callers can still observe it.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
