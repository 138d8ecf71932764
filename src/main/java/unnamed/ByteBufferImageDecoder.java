/*
 * Lets a BitmapSampler decode a ByteBuffer. handles accepts every input once the sampler is
 * non-null. decode wraps the buffer in a stream-backed source built with the sampler's own parsers
 * and buffer pool, then samples it, passing i, i2 and the options through with no callback.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferImageDecoder implements Decoder
{
    public final BitmapSampler decoder;

    public ByteBufferImageDecoder(BitmapSampler sampler)
    {
        decoder = sampler;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException
    {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        Objects.requireNonNull(decoder);
        return true;
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException
    {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        AtomicReference bufferRef = BufferUtils.BUFFER_REF;
        BitmapSampler sampler = decoder;
        return sampler.sample(new ImageSource.BufferSource(new BufferUtils.BufferStream(byteBuffer), sampler.parsers, sampler.bufferPool), i, i2, options, BitmapSampler.NO_CALLBACK);
    }
}
