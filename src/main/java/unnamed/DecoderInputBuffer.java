/*
 * Holds one encoded input sample for a decoder: a growable data buffer, optional supplemental
 * data, a timestamp and crypto info. Callers make room with ensureSpaceForWrite and fill data,
 * call flip2 before reading, and call clear2 to reuse the instance. bufferMode decides how every
 * buffer is allocated.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public class DecoderInputBuffer extends DecoderBuffer {
    public final CryptoInfo cryptoInfo;

    public ByteBuffer data;
    public boolean hasSupplementalData;
    /**
     * A value of 1 selects heap buffers and 2 selects direct buffers; any other value makes every
     * allocation throw.
     */
    public final int bufferMode;

    public ByteBuffer supplementalData;
    public long timeUs;

    static {
        LibraryLoader.loadLibrary("media3.decoder");
    }

    public DecoderInputBuffer(int i) {
        this.cryptoInfo = new CryptoInfo();
        this.bufferMode = i;
    }

    public void clear2() {
        this.flags = 0;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).clear();
        }
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            ((Buffer) byteBuffer2).clear();
        }
        this.hasSupplementalData = false;
    }

    @EnsuresNonNull({"data"})
    public final void ensureSpaceForWrite(int i) {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer == null) {
            this.data = createBuffer(i);
            return;
        }

        int capacity = byteBuffer.capacity();
        int position = byteBuffer.position();
        int i2 = i + position;
        if (capacity >= i2) {
            this.data = byteBuffer;
            return;
        }

        ByteBuffer createBuffer = createBuffer(i2);
        createBuffer.order(byteBuffer.order());
        if (position > 0) {
            ((Buffer) byteBuffer).flip();
            createBuffer.put(byteBuffer);
        }

        this.data = createBuffer;
    }

    public final void flip2() {
        ByteBuffer byteBuffer2 = this.data;
        if (byteBuffer2 != null) {
            ((Buffer) byteBuffer2).flip();
        }
        ByteBuffer byteBuffer3 = this.supplementalData;
        if (byteBuffer3 != null) {
            ((Buffer) byteBuffer3).flip();
        }
    }

    public final ByteBuffer createBuffer(int i) {
        int i2 = this.bufferMode;
        if (i2 == 1) {
            return ByteBuffer.allocate(i);
        }
        if (i2 != 2) {
            ByteBuffer byteBuffer = this.data;
            // The exception reports the current capacity, or 0 when there is no buffer yet, and
            // the size that was asked for.
            throw new InsufficientCapacityException(byteBuffer == null ? 0 : byteBuffer.capacity(), i);
        }
        return ByteBuffer.allocateDirect(i);
    }
}
