package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class ByteWriter {
    public final ByteArrayOutputStream bytes;
    public final DataOutputStream data;

    /**
     * Creates a new instance that writes bytes to a new internal buffer.
     */
    public ByteWriter() {
        // Starts with a 512-byte capacity and grows as more is written through data.
        bytes = new ByteArrayOutputStream(512);
        data = new DataOutputStream(bytes);
    }
}
