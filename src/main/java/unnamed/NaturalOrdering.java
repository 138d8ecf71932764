/*
 * Singleton ordering that compares objects by their own compareTo and rejects nulls. Its reverse
 * is the ReverseNaturalOrdering singleton.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class NaturalOrdering extends ComparatorOrdering implements Serializable {

    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public final int compare(Object left, Object right) {
        Comparable leftComparable = (Comparable) left;
        Comparable rightComparable = (Comparable) right;
        // A null on either side throws NullPointerException before the comparison. Arguments that
        // are not Comparable have already failed the cast.
        Objects.requireNonNull(leftComparable);
        Objects.requireNonNull(rightComparable);
        return leftComparable.compareTo(rightComparable);
    }

    @Override
    public final ComparatorOrdering reverse() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
