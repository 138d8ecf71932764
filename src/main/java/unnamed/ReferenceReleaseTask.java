/*
 * Runnable that passes the same stored AtomicReference to ReferenceReleaser.release each time it
 * runs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceReleaseTask implements Runnable {
    public final AtomicReference ref;

    public ReferenceReleaseTask(AtomicReference ref) {
        this.ref = ref;
    }

    @Override
    public final void run() {
        ReferenceReleaser.release(ref);
    }
}
