/*
 * Converts 24-bit and 32-bit little-endian integer PCM into 32-bit float PCM. negotiateFormat
 * accepts those two encodings plus float, asks for a float output format for integers, and passes
 * float through unchanged. processBuffer then reads each packed sample, puts it into the top bits
 * of an int, and writeScaledFloat scales it by 2^-31.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class AudioEncoder extends BaseEncoder {
  /**
   * Bit pattern compared against in writeScaledFloat, so that a NaN result is written as 0.0f.
   */
  public static final int nanBits = Float.floatToIntBits(Float.NaN);

  // Scales a signed 32-bit integer sample into [-1, 1] and writes its float bits; NaN is written as 0.
  public static void writeScaledFloat(int sample, ByteBuffer data) {
    // 4.656612875245797e-10 is 1/2^31, so 0x40000000 (2^30) becomes 0.5 and Integer.MIN_VALUE
    // becomes -1.0.
    float floatSample = (float) (sample * 4.656612875245797e-10);
    int bits = Float.floatToIntBits(floatSample);
    if (bits == nanBits) {
      bits = Float.floatToIntBits(0.0f);
    }
    data.putInt(bits);
  }

  @Override
  public final AudioFormat negotiateFormat(AudioFormat format) throws FormatException {
    // Accepted input: 3-byte integer (536870912), 4-byte integer (805306368) and float (4) encodings.
    boolean indicated = format.encoding == 536870912
            || format.encoding == 805306368
            || format.encoding == 4;
    if (!indicated)
      throw new FormatException(format);
    // Float input needs no conversion; integer input keeps its rate and channel count and switches
    // to encoding 4.
    return (format.encoding == 4)
            ? AudioFormat.PASSTHROUGH
            : new AudioFormat(format.sampleRate, format.channelCount, 4);
  }

  @Override
  public final void processBuffer(ByteBuffer buffer) {
    int start = buffer.position();
    int limit = buffer.limit();
    int bytes = limit - start;
    ByteBuffer output;
    switch (format.encoding) {
      case 536870912:
        // Packed 3-byte little-endian samples, widened to 32 bits.
        output = allocateBuffer((bytes / 3) * 4);
        for (int i = start; i < limit; i += 3) {
          // The three bytes fill bits 8–31 and leave the low byte zero, so the top byte carries
          // the sign; bytes 00 00 40 give 0x40000000, which becomes 0.5.
          int sample = ((buffer.get(i) & 0xFF) << 8)
                  | ((buffer.get(i + 1) & 0xFF) << 16)
                  | ((buffer.get(i + 2) & 0xFF) << 24);
          writeScaledFloat(sample, output);
        }
        break;
      case 805306368:
        // 4-byte little-endian samples.
        output = allocateBuffer(bytes);
        for (int i = start; i < limit; i += 4) {
          int sample = (buffer.get(i) & 0xFF)
                  | ((buffer.get(i + 1) & 0xFF) << 8)
                  | ((buffer.get(i + 2) & 0xFF) << 16)
                  | ((buffer.get(i + 3) & 0xFF) << 24);
          writeScaledFloat(sample, output);
        }
        break;
      // Only the two integer encodings are converted; any other encoding throws here.
      default:
        throw new IllegalStateException();
    }
    ((Buffer) buffer).position(buffer.limit());
    ((Buffer) output).flip();
  }
}
