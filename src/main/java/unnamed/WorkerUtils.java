/*
 * Holds no state or behavior; it and its nested Builder have only empty constructors.
 */
package unnamed;

public final class WorkerUtils {

    public WorkerUtils() {
    }

    public static final class Builder {

        public Builder() {
        }
    }
}
