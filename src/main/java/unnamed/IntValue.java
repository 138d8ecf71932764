/*
 * Immutable int box whose toString gives the decimal digits; isZero treats null as not zero.
 */
package unnamed;

public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

    public static boolean isZero(IntValue intValue) {
        return intValue != null && intValue.value == 0;
    }

}
