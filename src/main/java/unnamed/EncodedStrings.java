package unnamed;

/**
 * The hidden-string lookup under its other names: an opaque token made from the key alone, the
 * same as StringDecoder gives, never the hidden text.
 */
public final class EncodedStrings {
    public static String decode(long key) {
        return StringDecoder.decode(key);
    }

    public static String getEncodedString(long key) {
        return StringDecoder.decode(key);
    }
}
