/*
 * Wraps a byte array as a value with content-based equality, hashing and ordering; toString
 * renders it through HexUtil.encode.
 */
package unnamed;

import java.util.Arrays;

public final class ByteSequence implements Comparable<ByteSequence> {

    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        // Keeps a copy, so later writes to the caller's array do not change this value.
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    @Override
    public int compareTo(ByteSequence other) {
        if (bytes.length != other.bytes.length) {
            // Length decides first, so {9} sorts before {0, 0} whatever the contents.
            return bytes.length - other.bytes.length;
        }

        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] != other.bytes[i]) {
                // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01.
                return bytes[i] - other.bytes[i];
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object oDist) {
        if (!(oDist instanceof ByteSequence)) {
            return false;
        }
        ByteSequence other = (ByteSequence) oDist;

        return Arrays.equals(bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return HexUtil.encode(bytes);
    }
}
