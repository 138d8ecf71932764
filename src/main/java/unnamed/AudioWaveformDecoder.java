/*
 * Decodes the first audio track of a file or content URI into 16-bit PCM and reduces it to
 * per-frame waveform data. decode gathers size and name metadata, feeds the MediaExtractor's
 * samples into a MediaCodec decoder, and appends each output buffer to pcmBuffer, enlarging the
 * buffer on demand. It then derives sampleCount and an average bitrate, and walks the PCM in
 * 1024-sample frames to fill peaks, frameLengths and frameTimes. The returned object's pcmShorts
 * is rewound to the first sample.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import video.mp3.converter.ConverterApp;

public final class AudioWaveformDecoder {

    public ProgressListener listener = null;

    /**
     * Compressed size in bytes. It scales progress, drives the buffer growth estimate and feeds
     * the bitrate.
     */
    public long fileSize;
    public String fileName;
    public String extension;
    public int bitrate;
    public int sampleRate;
    public long durationUs;
    /**
     * Sample frames per channel, that is decoded bytes divided by channelCount * 2.
     */
    public int sampleCount;
    public int channelCount;
    public int frameCount;
    public String mimeType;
    public int[] peaks;
    public int[] frameLengths;
    public int[] frameTimes;
    public ByteBuffer pcmBuffer;
    public ShortBuffer pcmShorts;

    public static final class AudioException extends Exception {

        public AudioException(String message) {
            super(message);
        }
    }

    public static AudioWaveformDecoder decode(final Uri uri, ProgressListener listener)
            throws FileNotFoundException, IOException, AudioException {

        AudioWaveformDecoder afd = new AudioWaveformDecoder();
        afd.listener = listener;

        // Extract the audio track
        MediaExtractor extractor = new MediaExtractor();
        if (UriUtils.isContentUri(uri.toString())) {
            ContentResolver cr = ConverterApp.getInstance().getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            // A null or empty cursor is reported as AudioException. A failed column lookup is
            // printed and rethrown, and the cursor is closed in either case.
            if (cursor != null && cursor.getCount() > 0) {
                try {
                    cursor.moveToFirst();
                    afd.fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                    afd.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                    afd.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
                    afd.extension = MimeUtils.formatFromMimeType(afd.mimeType);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                } finally {
                    cursor.close();
                }
            } else {
                throw new AudioException("No file found " + uri.toString());
            }
            extractor.setDataSource(ConverterApp.getInstance(), uri, null);
        } else {
            // A plain path has no media-store row; its size comes from the file itself.
            afd.fileSize = new File(uri.getPath()).length();
            extractor.setDataSource(uri.getPath());
        }

        int trackIndex;
        int numTracks = extractor.getTrackCount();
        // find the first audio track
        MediaFormat format = null;
        for (trackIndex = 0; trackIndex < numTracks; ++trackIndex) {
            format = extractor.getTrackFormat(trackIndex);
            if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(trackIndex);
                break;
            }
        }
        if (trackIndex == numTracks) {
            throw new AudioException("No audio track found in " + uri.toString());
        }
        afd.channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        afd.sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        afd.durationUs = format.getLong(MediaFormat.KEY_DURATION);
        // Duration in seconds times sample rate, rounded. For example, 200,000,000 µs at 44100 Hz
        // gives 8,820,000 samples per channel, and the loop stops once that many are decoded even
        // without an end-of-stream flag.
        int _expectedSamples = (int) (format.getLong(MediaFormat.KEY_DURATION) / 1e6f * afd.sampleRate + 0.5f);

        // Create decoder
        String mime = format.getString(MediaFormat.KEY_MIME);
        MediaCodec codec = MediaCodec.createDecoderByType(mime);
        codec.configure(format, null, null, 0);
        codec.start();

        ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
        ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();

        // Decode all audio content
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        afd.pcmBuffer = ByteBuffer.allocate(1024 * 1024);

        byte buffer[] = null;

        int dataLength = 0;

        int totalReaded = 0;
        boolean firstWrite = true;
        boolean eof = false;
        do {
            int inputIndex = codec.dequeueInputBuffer(100);
            if (!eof) {
                if (inputIndex >= 0) {
                    int size = extractor.readSampleData(codecInputBuffers[inputIndex], 0);
                    // Only the first dequeued input is checked. A 2-byte AAC sample there is
                    // skipped rather than queued, but it still counts toward totalReaded.
                    if (firstWrite && format.getString(MediaFormat.KEY_MIME).equals("audio/mp4a-latm") && size == 2) {
                        // Skip a leading 2-byte AAC sample
                        extractor.advance();
                        totalReaded += size;
                    } else if (size < 0) {
                        // An empty buffer carrying the end-of-stream flag tells the decoder that
                        // no input follows, and eof stops further extractor reads.
                        codec.queueInputBuffer(inputIndex, 0, 0, -1, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        eof = true;
                    } else {
                        codec.queueInputBuffer(inputIndex, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                        totalReaded += size;
                        if (afd.listener != null) {
                            afd.listener.onProgress((float) totalReaded / afd.fileSize);
                        }
                    }
                    firstWrite = false;
                }
            }

            int outputIndex;
            outputIndex = codec.dequeueOutputBuffer(info, 100);
            if (outputIndex >= 0) {
                if (info.size > 0) {
                    if (dataLength < info.size) {
                        dataLength = info.size;
                        buffer = new byte[dataLength];
                    }
                    codecOutputBuffers[outputIndex].get(buffer, 0, info.size);
                    codecOutputBuffers[outputIndex].clear();
                    if (afd.pcmBuffer.remaining() < info.size) {
                        int position = afd.pcmBuffer.position();
                        // Extrapolates decoded bytes per compressed byte to the whole file and
                        // adds 20% headroom, with a floor of the current output plus 5 MiB. For
                        // example, fileSize 3,000,000, totalReaded 600,000 and position 1,048,000
                        // estimate 6,288,000. That leaves less than 4096 + 5,242,880 bytes free
                        // for a 4096-byte output, so the size becomes 6,294,976.
                        int newLenDouble = (int) (((double) afd.fileSize) * 1 / totalReaded * position * 1.2);
                        if (newLenDouble - position < info.size + 5 * 1024 * 1024) {
                            newLenDouble = position + info.size + 5 * 1024 * 1024;
                        }
                        ByteBuffer newBuffer = null;
                        // Makes up to ten allocation attempts at the same size. If all of them
                        // fail, the decode loop ends and only the PCM gathered so far is kept.
                        for (int i = 0; i < 10; i++) {
                            try {
                                newBuffer = ByteBuffer.allocate(newLenDouble);
                                break;
                            } catch (OutOfMemoryError e) {
                                // retry with the same size
                            }
                        }
                        if (newBuffer != null) {
                            // rewind keeps the limit at the old capacity, so the whole old buffer
                            // is copied; the write position is then restored.
                            afd.pcmBuffer.rewind();
                            newBuffer.put(afd.pcmBuffer);
                            afd.pcmBuffer = newBuffer;
                            afd.pcmBuffer.position(position);
                        } else {
                            break;
                        }

                    }
                    afd.pcmBuffer.put(buffer, 0, info.size);
                    codec.releaseOutputBuffer(outputIndex, false);
                }
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Output buffer references taken before this signal are no longer valid, so the
                // array is fetched again.
                codecOutputBuffers = codec.getOutputBuffers();
            }

            // Stop at end of stream or once the expected number of samples is decoded
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                break;
            }
            int position = afd.pcmBuffer.position();
            int samplesReaded = position / (afd.channelCount * 2);
            if (samplesReaded >= _expectedSamples) {
                break;
            }
        } while (true);
        afd.sampleCount = afd.pcmBuffer.position() / (afd.channelCount * 2);


        afd.pcmBuffer.rewind();
        // The order must be set before asShortBuffer, because the view takes the byte order in
        // force when it is created.
        afd.pcmBuffer.order(ByteOrder.LITTLE_ENDIAN);
        afd.pcmShorts = afd.pcmBuffer.asShortBuffer();
        // sampleRate / sampleCount is one over the duration in seconds, so this gives file bits
        // per second in thousands. For example, 3,000,000 bytes over 8,820,000 samples at 44100 Hz
        // gives 120.
        afd.bitrate = (int) ((float) afd.sampleRate / afd.sampleCount * (float) (afd.fileSize * 8) / 1000);


        extractor.release();
        codec.stop();
        codec.release();


        // Uses ceiling division so that a partial last frame counts; 8,820,000 samples make 8614
        // frames.
        afd.frameCount = afd.sampleCount / 1024;
        if (afd.sampleCount % 1024 != 0) {
            afd.frameCount++;
        }
        afd.peaks = new int[afd.frameCount];
        afd.frameLengths = new int[afd.frameCount];
        afd.frameTimes = new int[afd.frameCount];
        // Bytes per 1024-sample frame at the average bitrate. At 44100 Hz and 128 kbps, 16000
        // bytes per second gives 371.
        int frameLenInBytes = (int) ((float) 1024 / afd.sampleRate * (float) (afd.bitrate * 1000 / 8));


        for (int i = 0; i < afd.frameCount; i++) {
            int peak = -1;

            for (int j = 0; j < 1024; j++) {
                int value = 0;
                for (int k = 0; k < afd.channelCount; k++) {
                    // Samples past the end of the PCM count as zero, so the last partial frame is
                    // padded with silence.
                    if (afd.pcmShorts.remaining() > 0) {
                        value += Math.abs(afd.pcmShorts.get());
                    }
                }
                value /= afd.channelCount;
                if (peak < value) {
                    peak = value;
                }
            }

            // The square root compresses the range; for example, a peak of 32767 gives 181 and a
            // peak of 100 gives 10.
            afd.peaks[i] = (int) Math.sqrt(peak);
            afd.frameLengths[i] = frameLenInBytes;
            // Computed from i directly rather than by summing frameLengths, so truncation does not
            // accumulate. With the numbers above, entry 2 is 743 while 2 * 371 is 742.
            afd.frameTimes[i] = (int) ((float) 1024 / afd.sampleRate * (float) (afd.bitrate * 1000 / 8 * i));
        }

        afd.pcmShorts.rewind();
        return afd;
    }

    public interface ProgressListener {
        void onProgress(double progress);
    }
}
