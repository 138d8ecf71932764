package unnamed;

/** Facilitates the extraction and reporting of MPEG-2 TS sections. */
public final class SectionReader implements TsPayloadReader {

    public final SectionPayloadReader sectionOutput;
    public final ParsableByteArray sectionBuffer;

    public boolean waitingForStart;
    public boolean hasCrc;
    public int sectionLength;
    public int bytesRead;

    /**
     * @param sectionOutput The {@link SectionPayloadReader} to which sections should be written.
     */
    public SectionReader(SectionPayloadReader sectionOutput) {
        this.sectionOutput = sectionOutput;
        sectionBuffer = new ParsableByteArray(INITIAL_SECTION_BUFFER_SIZE);
    }

    @Override
    public void init(
            TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        sectionOutput.init(timestampAdjuster, extractorOutput, idGenerator);
        // Ensure that a new section will be started with the following data.
        waitingForStart = true;
    }

    @Override
    public void seek() {
        waitingForStart = true;
    }

    @Override
    public void consume(ParsableByteArray data, int flags) {
        boolean payloadUnitStartIndicator = (flags & FLAG_PAYLOAD_UNIT_START_INDICATOR) != 0;
        int positionOfSectionStart = -1;
        if (payloadUnitStartIndicator) {
            // There is a new section starting in this buffer. The first byte tells us where it starts.
            int pointerField = data.readUnsignedByte();
            positionOfSectionStart = data.position + pointerField;
        }
        // We're currently in the middle of a section, waiting for a new one.
        if (waitingForStart) {
            if (!payloadUnitStartIndicator) {
                // We're still waiting for the start.
                return;
            }
            // The new section will start inside this buffer. Advance the buffer to the position of the
            // new section and start consuming it.
            waitingForStart = false;
            data.setPosition(positionOfSectionStart);
            bytesRead = 0;
        }
        while (data.limit - data.position > 0) {
            if (bytesRead < SECTION_HEADER_LENGTH) {
                if (bytesRead == 0) {
                    // Peek at the first byte of the section.
                    int totalSectionLength = data.readUnsignedByte();
                    // Move the read position back so that we read the remainder of the section.
                    data.setPosition(data.position - 1);
                    if (totalSectionLength == 0xFF) {
                        /*
                         * Totally blank so treat as pre section padding. `waitingForStart` will be reset
                         * when the next pointer field is received.
                         */
                        waitingForStart = true;
                        return;
                    }
                }
                // Read as much of the section header as possible.
                int headerBytesAvailable = Math.min(data.limit - data.position, SECTION_HEADER_LENGTH - bytesRead);
                data.readBytes(sectionBuffer.data, bytesRead, headerBytesAvailable);
                bytesRead += headerBytesAvailable;
                if (bytesRead == SECTION_HEADER_LENGTH) {
                    // Parse the header to determine the section length, and prepare to read it.
                    sectionBuffer.setPosition(0);
                    sectionBuffer.setLimit(SECTION_HEADER_LENGTH);
                    sectionBuffer.skipBytes(1); // table_id (8)
                    int secondHeaderByte = sectionBuffer.readUnsignedByte();
                    int thirdHeaderByte = sectionBuffer.readUnsignedByte();
                    hasCrc = (secondHeaderByte & 0x80) != 0;
                    sectionLength = (((secondHeaderByte & 0xF) << 8) | thirdHeaderByte) + SECTION_HEADER_LENGTH;
                    if (sectionBuffer.data.length < sectionLength) {
                        // Reallocate to a size larger than exactly necessary, so that chances of a further
                        // reallocation if the section grows slightly are reduced.
                        int length = sectionBuffer.data.length;
                        int newLength = Math.min(MAX_SECTION_LENGTH, Math.max(sectionLength, length + length));
                        sectionBuffer.ensureCapacity(newLength);
                    }
                }
            } else {
                // Read as much of the remaining section as possible.
                int sectionBytesAvailable = Math.min(data.limit - data.position, sectionLength - bytesRead);
                data.readBytes(sectionBuffer.data, bytesRead, sectionBytesAvailable);
                bytesRead += sectionBytesAvailable;
                if (bytesRead == sectionLength) {
                    if (hasCrc) {
                        byte[] sectionData = sectionBuffer.data;
                        int crc = -1;
                        for (int i = 0; i < sectionLength; i++) {
                            crc = Util.CRC32_TABLE[crc >>> 24 ^ sectionData[i] & 0xFF] ^ crc << 8;
                        }
                        if (crc != 0) {
                            // The CRC is incorrect. Wait for the next section start.
                            waitingForStart = true;
                            return;
                        }
                        sectionBuffer.setLimit(sectionLength - 4); // Exclude the CRC.
                    } else {
                        sectionBuffer.setLimit(sectionLength);
                    }
                    sectionBuffer.setPosition(0);
                    sectionOutput.consume(sectionBuffer);
                    bytesRead = 0;
                }
            }
        }
    }

    private static final int FLAG_PAYLOAD_UNIT_START_INDICATOR = 1;

    private static final int MAX_SECTION_LENGTH = 4098;

    private static final int INITIAL_SECTION_BUFFER_SIZE = 32;
    private static final int SECTION_HEADER_LENGTH = 3;
}
