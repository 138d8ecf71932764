/*
 * Immutable pair of previous and current snapshots; toString labels and joins both, and throws if
 * either is null.
 */
package unnamed;

public final class PairEvent {
    public final Snapshot previous;
    public final Snapshot current;

    public PairEvent(Snapshot snapshot, Snapshot snapshot2) {
        this.previous = snapshot;
        this.current = snapshot2;
    }

    @Override
    public final String toString() {
        return "Previous" + this.previous.toString() + "Current" + this.current.toString();
    }
}
