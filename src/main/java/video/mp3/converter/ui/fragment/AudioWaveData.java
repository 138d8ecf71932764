/*
 * Serializable holder for an audio duration and its list of integer wave samples. The constructor
 * throws if the samples list is null.
 */
package video.mp3.converter.ui.fragment;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.List;


public final class AudioWaveData implements Serializable {
    private final long duration;
    private final List<Integer> samples;

    public AudioWaveData(long duration, List<Integer> samples) {
        Intrinsics.checkNotNullParameter(samples, "samples");

        this.duration = duration;
        this.samples = samples;
    }

    /**
     * Reads the stream's bytes as 16-bit values in the device's byte order; 4 bytes give 2 shorts,
     * and an odd trailing byte is dropped.
     */
    private final short[] toShortArray(ByteArrayOutputStream stream) {
        ShortBuffer buffer = ByteBuffer.wrap(stream.toByteArray()).order(ByteOrder.nativeOrder()).asShortBuffer();
        short[] shorts = new short[buffer.remaining()];
        buffer.get(shorts);
        return shorts;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final List<Integer> getSamples() {
        return this.samples;
    }
}
