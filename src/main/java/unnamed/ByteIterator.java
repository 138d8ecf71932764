package unnamed;

import java.util.Iterator;

/**
 * An iterator over bytes.
 */
public abstract class ByteIterator implements Iterator {

    /**
     * Returns next byte. This is just like next(), but avoids Byte allocation.
     */
    public abstract byte nextByte();

    @Override
    public final Object next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
