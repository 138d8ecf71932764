/*
 * Immutable pair of a timeUs and a byte position with value equality; START is the pair 0, 0.
 */
package unnamed;

public final class SeekPoint {
    public final long timeUs;
    public final long position;
    public static final SeekPoint START = new SeekPoint(0, 0);

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SeekPoint.class != obj.getClass()) {
            return false;
        }
        SeekPoint seekPoint = (SeekPoint) obj;
        if (this.timeUs != seekPoint.timeUs || this.position != seekPoint.position) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits, so points that differ only in the high bits
        // collide. For timeUs 1 and position 2, the hash is 31 + 2 = 33.
        return (((int) timeUs) * 31) + ((int) position);
    }

    @Override
    public final String toString() {
        long j = this.timeUs;
        long j2 = this.position;
        // The output looks like [timeUs=5, position=10].
        StringBuilder sb = new StringBuilder(60);
        sb.append("[timeUs=");
        sb.append(j);
        sb.append(", position=");
        sb.append(j2);
        sb.append("]");
        String rt = sb.toString();
        return rt;
    }
}
