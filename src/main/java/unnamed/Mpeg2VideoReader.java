/*
 * Scans an MPEG-2 video elementary stream for start codes, forwards every consumed byte to the
 * video track and marks sample boundaries as it goes. Until a format is sent, bytes are also
 * copied into a sequence header buffer. Once the header, plus any extension, is complete, width,
 * height, pixel aspect and frame duration are parsed and the format is output. If a payload reader
 * was supplied, each user data unit is unescaped and passed on with the current timestamp.
 * createTracks must run before consume. seek resets the scan state but keeps formatSent.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

/** Parses an MPEG-2 video elementary stream. */
public final class Mpeg2VideoReader implements VideoStreamPayloadReader {
    /**
     * Indexed by frame rate code minus one, so code 1 gives 23.976 and code 8 gives 60.
     */
    public static final double[] FRAME_RATES =
            new double[]{
                    23.976023976023978d, 24d, 25d, 29.97002997002997d, 30d, 50d, 59.94005994005994d, 60d
            };

    /**
     * Marker meaning no timestamp is known.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final int START_PICTURE = 0;
    /**
     * Start code values are the byte that follows the three prefix bytes.
     */
    private static final int START_USER_DATA = 178;
    private static final int START_SEQUENCE_HEADER = 179;
    private static final int START_EXTENSION = 181;
    private static final int START_GROUP = 184;

    public final ElementaryStreamReader payloadReader;
    public final UserDataReader userDataReader;
    public final ParsableByteArray userDataBytes;

    /**
     * Passed to every findStartCode call, so a prefix split across two consume calls is still
     * found. seek clears it.
     */
    public final boolean[] prefixFlags;
    public final SequenceHeaderBuffer sequenceHeaderBuffer;

    /**
     * Running count of bytes sent to the track since the last seek. Frame start positions and
     * sample sizes are measured against it.
     */
    public long totalBytes;
    public String mimeType;

    public VideoTrackOutput trackOutput;
    public long frameDurationUs;
    /**
     * True when the last picture or sequence header start code handled was a picture start.
     */
    public boolean pictureStartPending;
    public boolean seenGroupStart;

    public boolean seenSequenceHeader;
    public boolean formatSent;
    /**
     * Set by packetStarted and taken over by the next frame start.
     */
    public long pendingTimestamp = TIME_UNSET;
    public long currentTimestamp = TIME_UNSET;
    /**
     * Offset, in totalBytes terms, where the frame now being read began.
     */
    public long lastFramePosition;

    /**
     * Constructs a new reader for MPEG-2 video elementary streams.
     *
     * @param payloadReader an optional {@link ElementaryStreamReader} which will be passed the
     * user data found in the video stream. May be {@code null} if no such data is needed.
     */
    public Mpeg2VideoReader(ElementaryStreamReader payloadReader) {
        this.payloadReader = payloadReader;

        prefixFlags = new boolean[4];
        sequenceHeaderBuffer = new SequenceHeaderBuffer();
        // User data handling exists only with a payload reader. Otherwise both user-data fields
        // stay null, and consume checks userDataReader before touching either.
        if (payloadReader != null) {
            userDataReader = new UserDataReader(START_USER_DATA);
            userDataBytes = new ParsableByteArray();
        } else {
            userDataReader = null;
            userDataBytes = null;
        }
    }

    @Override
    public void createTracks(ExtractorOutput output, TrackIdGenerator idGenerator) {
        // generateNewId runs first, so the format id and track id read next belong to this new
        // track.
        idGenerator.generateNewId();
        mimeType = idGenerator.getFormatId();
        trackOutput = output.track(idGenerator.getTrackId(), 2);
        if (payloadReader != null) {
            payloadReader.createTracks(output, idGenerator);
        }
    }

    @Override
    public void seek() {
        StartCodeUtil.clearPrefixFlags(prefixFlags);
        // Only the header buffer's fill state is cleared. formatSent stays true, so no header is
        // parsed again after a seek.
        sequenceHeaderBuffer.isFilling = false;
        sequenceHeaderBuffer.length = 0;
        sequenceHeaderBuffer.extensionOffset = 0;
        if (userDataReader != null) {
            userDataReader.reset();
        }
        totalBytes = 0;
        seenSequenceHeader = false;
        pendingTimestamp = TIME_UNSET;
        currentTimestamp = TIME_UNSET;
    }

    @Override
    public void packetStarted(long pesTimeUs, int flags) {
        // Kept until the next frame start adopts it as that frame's timestamp.
        this.pendingTimestamp = pesTimeUs;
    }

    @Override
    public void packetFinished() {
        // Do nothing.
    }

    @Override
    public void consume(ParsableByteArray data) {
        // trackOutput is set by createTracks. Calling consume before it fails here.
        Assertions.checkStateNotNull(trackOutput);
        int offset = data.position;
        int limit = data.limit;
        byte[] dataArray = data.data;

        // Append the data to the buffer.
        totalBytes += limit - offset;
        // All bytes go to the track at once. Frame boundaries are declared later through
        // sampleMetadata, using an offset back from the end of the written data.
        trackOutput.sampleData(data, limit - offset);

        // Scan the appended data, processing start codes as they are encountered
        while (true) {
            int startCodeOffset = StartCodeUtil.findStartCode(dataArray, offset, limit, prefixFlags);
            // No further start code in this buffer. The tail goes into whichever buffers are still
            // collecting, and scanning resumes with the next call.
            if (startCodeOffset == limit) {
                // We've scanned to the end of the data
                if (!formatSent) {
                    sequenceHeaderBuffer.append(dataArray, offset, limit);
                }
                if (userDataReader != null) {
                    userDataReader.append(dataArray, offset, limit);
                }
                return;
            }

            int startCodeValue = data.data[startCodeOffset + 3] & 0xFF;
            // Negative when the prefix began in the previous buffer. Its magnitude is the number
            // of prefix bytes already appended there.
            int lengthToStartCode = startCodeOffset - offset;

            // Until the format has been output, accumulate and parse the sequence header.
            if (!formatSent) {
                if (lengthToStartCode > 0) {
                    sequenceHeaderBuffer.append(dataArray, offset, startCodeOffset);
                }
                int bytesAlreadyPassed = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                boolean isCompleteSequenceHeader;
                if (sequenceHeaderBuffer.isFilling) {
                    // Removes the prefix bytes of this code that were already appended. For
                    // example, a code that began 2 bytes before this buffer shortens the header by
                    // 2.
                    int headerLength = sequenceHeaderBuffer.length -= bytesAlreadyPassed;
                    // The header is complete at any start code, except the first extension start
                    // code after it. That extension is collected once, and the next start code
                    // then completes the header.
                    if (sequenceHeaderBuffer.extensionOffset != 0 || startCodeValue != START_EXTENSION) {
                        sequenceHeaderBuffer.isFilling = false;
                        isCompleteSequenceHeader = true;
                    } else {
                        // A sequence extension follows the header; keep accumulating it.
                        sequenceHeaderBuffer.extensionOffset = headerLength;
                        sequenceHeaderBuffer.append(SequenceHeaderBuffer.START_CODE, 0, 3);
                        isCompleteSequenceHeader = false;
                    }
                } else {
                    if (startCodeValue == START_SEQUENCE_HEADER) {
                        sequenceHeaderBuffer.isFilling = true;
                    }
                    // Appends three bytes of START_CODE to the buffer before the bytes that follow
                    // this start code are copied in.
                    sequenceHeaderBuffer.append(SequenceHeaderBuffer.START_CODE, 0, 3);
                    isCompleteSequenceHeader = false;
                }
                if (isCompleteSequenceHeader) {
                    byte[] sequenceHeaderData;
                    sequenceHeaderData = Arrays.copyOf(sequenceHeaderBuffer.data, sequenceHeaderBuffer.length);
                    String mimeType = this.mimeType;
                    Objects.requireNonNull(mimeType);
                    // Parse the sequence header.
                    byte fourthByte = sequenceHeaderData[4];
                    byte fifthByte = sequenceHeaderData[5];

                    // Example: header bytes 4 to 6 of 0x2D 0x02 0x40 give width 0x2D0 = 720 and
                    // height 0x240 = 576.
                    int horizontalSize = (fourthByte & 0xFF) << 4 | (fifthByte & 0xF0) >> 4;
                    int verticalSize = (fifthByte & 0x0F) << 8 | sequenceHeaderData[6] & 0xFF;
                    float pixelWidthHeightRatio = 1;
                    // Aspect code 2 uses 4:3, so 720x576 gives 576*4/(720*3), about 1.067. Codes 3
                    // and 4 use the factors 16:9 and 121:100. Any other code leaves the ratio at
                    // 1.
                    switch ((sequenceHeaderData[7] & 0xF0) >> 4) {
                        case 2:
                            pixelWidthHeightRatio = verticalSize * 4 / (float) (horizontalSize * 3);
                            break;
                        case 3:
                            pixelWidthHeightRatio = verticalSize * 16 / (float) (horizontalSize * 9);
                            break;
                        case 4:
                            pixelWidthHeightRatio = verticalSize * 121 / (float) (horizontalSize * 100);
                            break;
                        default:
                            break;
                    }

                    // Build the format.
                    FormatBuilder formatBuilder = new FormatBuilder();
                    formatBuilder.id = mimeType;
                    formatBuilder.sampleMimeType = "video/mpeg2";
                    formatBuilder.width = horizontalSize;
                    formatBuilder.height = verticalSize;
                    formatBuilder.pixelWidthHeightRatio = pixelWidthHeightRatio;
                    formatBuilder.initializationData = Collections.singletonList(sequenceHeaderData);
                    Format2 format = new Format2(formatBuilder);

                    // Compute the frame duration.
                    long frameDurationUs = 0;
                    // The code is stored one-based. Values outside 1 to 8 leave frameDurationUs at
                    // 0.
                    int frameRateCodeIndex = (sequenceHeaderData[7] & 0x0F) - 1;
                    if (frameRateCodeIndex >= 0 && frameRateCodeIndex < FRAME_RATES.length) {
                        double frameRate = FRAME_RATES[frameRateCodeIndex];
                        // Two bits give n and five bits give d, and the rate is scaled by
                        // (n+1)/(d+1). When n equals d the factor is 1, so scaling is skipped. A
                        // plain 25 fps rate gives 1000000/25 = 40000 µs.
                        int frameRateExtensionN = (sequenceHeaderData[sequenceHeaderBuffer.extensionOffset + 9] & 0x60) >> 5;
                        int frameRateExtensionD = sequenceHeaderData[sequenceHeaderBuffer.extensionOffset + 9] & 0x1F;
                        if (frameRateExtensionN != frameRateExtensionD) {
                            frameRate *= (frameRateExtensionN + 1d) / (frameRateExtensionD + 1);
                        }
                        frameDurationUs = (long) (1E06 / frameRate);
                    }

                    Pair<Format2, Long> pair = Pair.create(format, frameDurationUs);

                    trackOutput.format(pair.first);
                    this.frameDurationUs = pair.second;
                    // From here on no more bytes go into the sequence header buffer.
                    formatSent = true;
                }
            }

            // If we need the first user data block then accumulate the available user data bytes.
            if (userDataReader != null) {
                // Set to the number of this start code's bytes that were already appended in the
                // previous buffer, or 0 if there were none.
                int lengthToEndOfBuffer = 0;
                if (lengthToStartCode > 0) {
                    userDataReader.append(dataArray, offset, startCodeOffset);
                } else {
                    lengthToEndOfBuffer = -lengthToStartCode;
                }
                // A finished unit is unescaped in place, then handed to the payload reader with
                // the timestamp of the frame in progress.
                if (userDataReader.endUnit(lengthToEndOfBuffer)) {
                    UserDataReader userDataReader = this.userDataReader;
                    int unescapedLength =
                            StartCodeUtil.unescape(userDataReader.nalData, userDataReader.nalLength);
                    userDataBytes.reset(userDataReader.nalData, unescapedLength);
                    payloadReader.consume(currentTimestamp, userDataBytes);
                }

                if (startCodeValue == START_USER_DATA) {
                    // Start a new user data block when the start code prefix ends with 0x01.
                    int nextByteIndex = startCodeOffset + 2;
                    if (data.data[nextByteIndex] == 0x01) {
                        userDataReader.startUnit(START_USER_DATA);
                    }
                }
            }

            // If the start code corresponds to a picture start then output any fully read frame.
            if (startCodeValue == START_PICTURE || startCodeValue == START_SEQUENCE_HEADER) {
                // Bytes of this buffer from the start code onward already belong to the next
                // frame.
                int bytesWrittenPastStartCode = limit - startCodeOffset;
                // A sample is emitted only when a picture is open, the format is out and a
                // timestamp is known.
                if (pictureStartPending && formatSent && currentTimestamp != TIME_UNSET) {
                    // A group start marks the sample as a key frame.
                    int flags = seenGroupStart ? 1 : 0;
                    // Example: totalBytes 10000, lastFramePosition 6000 and 200 bytes past the
                    // code give a 3800-byte sample that ends 200 bytes before the newest data.
                    int size = (int) (totalBytes - lastFramePosition) - bytesWrittenPastStartCode;
                    trackOutput.sampleMetadata(currentTimestamp, flags, size, bytesWrittenPastStartCode, null);
                }
                // A new frame starts at the first such code after a seek, and at any such code
                // that follows a picture. So a sequence header right after a picture starts the
                // frame that the next picture then joins.
                if (!seenSequenceHeader || pictureStartPending) {
                    lastFramePosition = totalBytes - bytesWrittenPastStartCode;
                    // Uses the pending packet time if one arrived, else the previous time plus
                    // frameDurationUs, else stays unset. For example, 1000000 with a 40000 µs
                    // duration gives 1040000.
                    currentTimestamp =
                            pendingTimestamp != TIME_UNSET
                            ? pendingTimestamp
                            : (currentTimestamp != TIME_UNSET
                            ? (currentTimestamp + frameDurationUs)
                            : TIME_UNSET);
                    seenGroupStart = false;
                    pendingTimestamp = TIME_UNSET;
                    seenSequenceHeader = true;
                }
                pictureStartPending = startCodeValue == START_PICTURE;
            } else if (startCodeValue == START_GROUP) {
                seenGroupStart = true;
            }

            // Scanning resumes after the three prefix bytes, at the value byte.
            offset = startCodeOffset + 3;
        }
    }
}
