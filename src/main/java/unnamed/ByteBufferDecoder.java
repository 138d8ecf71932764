/*
 * Wraps byte arrays in a ByteBuffer for ByteArrayLoaderFactory; the buffer shares the array
 * instead of copying it.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferDecoder implements ByteArrayLoaderFactory.DataDecoder {
    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public Object convert(byte[] model) {
        return ByteBuffer.wrap(model);
    }
}
