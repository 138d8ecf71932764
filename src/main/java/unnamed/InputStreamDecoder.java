/*
 * Presents a byte array as an InputStream for ByteArrayLoaderFactory, reading the array in place
 * without copying it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class InputStreamDecoder implements ByteArrayLoaderFactory.DataDecoder {
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public Object convert(byte[] model) {
        return new ByteArrayInputStream(model);
    }
}
