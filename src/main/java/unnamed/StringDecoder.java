package unnamed;

/**
 * The hidden-string lookup: gives an opaque token made from the key alone (its decimal digits),
 * the same token for the same key, never the hidden text.
 */
public final class StringDecoder {
    public static String decode(long key) {
        return Long.toString(key);
    }
}
