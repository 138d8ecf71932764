package unnamed;

/**
 * Wraps a value that you want to pass around.
 */
public final class ValueHolder {
    /**
     * Contains the value.
     */
    public final Object value;

    /**
     * The value is stored as given, including null.
     */
    public ValueHolder(Object value) {
        this.value = value;
    }
}
