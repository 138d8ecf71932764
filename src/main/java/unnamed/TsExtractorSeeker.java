/*
 * Finds a seek position in an MPEG-TS stream by peeking ahead without moving the input. It walks
 * 188-byte packets that begin with the 0x47 sync byte and reads the PCR for pcrPid from each one.
 * Each PCR is converted to microseconds through the PtsClock and compared with the target. The
 * result says whether the target was found, overshot or not yet reached, or that no timestamp was
 * seen.
 */
package unnamed;

import java.io.IOException;

public final class TsExtractorSeeker implements TsExtractor {

    public final int pcrPid;
    public final PtsClock timestampAdjuster;
    public final ParsableByteArray packetBuffer;

    public TsExtractorSeeker(int pcrPid, PtsClock timestampAdjuster) {
        this.pcrPid = pcrPid;
        this.timestampAdjuster = timestampAdjuster;
        packetBuffer = new ParsableByteArray();
    }

    @Override
    public final void resetBuffer() {
        // Points the packet buffer at a shared empty array, releasing the search buffer.
        byte[] empty = TsConstants.EMPTY_BYTE_ARRAY;
        int length = empty.length;
        packetBuffer.reset(empty, 0);
    }

    @Override
    public final SeekResult findSeekPosition(ExtractorInput input, long targetTimestamp)
            throws IOException {
        long inputPosition = input.getPosition();
        // Searches at most 112800 bytes, which is 600 packets of 188 bytes, or whatever remains of
        // the input if that is less.
        int bytesToSearch = (int) Math.min(112800L,
                input.getLength() - inputPosition);
        // The buffer is sized to the search window, then filled by peeking so the input position
        // is unchanged for the caller.
        packetBuffer.reset(bytesToSearch);
        ((DefaultExtractorInput) input).peekFully(packetBuffer.data, 0, bytesToSearch, false);
        int limit = packetBuffer.limit;
        long endOfLastPacketPosition = -1L;
        long startOfClosestPacket = -1L;
        // This constant is the "no value" marker for both the PCR read and the closest timestamp
        // seen so far.
        long closestTimestampSoFar = -9223372036854775807L;
        while (true) {
            int startOfPacket = packetBuffer.position;
            // Stops once less than one full packet remains between the position and the limit.
            if (packetBuffer.limit - startOfPacket >= 188) {
                byte[] data = packetBuffer.data;
                // skip to the next sync byte
                for (; startOfPacket < limit && data[startOfPacket] != 71; startOfPacket++) {}
                int endOfPacketExclusive = startOfPacket + 188;
                if (endOfPacketExclusive <= limit) {
                    long pcrValue = TsUtil.readPcrFromPacket(packetBuffer, startOfPacket, pcrPid);
                    if (pcrValue != -9223372036854775807L) {
                        long pcrTime = timestampAdjuster.ptsToTimestampUs(pcrValue);
                        // If the very first PCR is already past the target, the seek overshot.
                        // Otherwise the target lies at the last packet whose PCR was at or below
                        // it.
                        if (pcrTime > targetTimestamp) {
                            if (closestTimestampSoFar == -9223372036854775807L) {
                                return SeekResult.overestimated(pcrTime, inputPosition);
                            }
                            return SeekResult.targetFound(inputPosition + startOfClosestPacket);
                        }
                        // A PCR within 100000 microseconds below the target counts as a hit. With
                        // a target of 5,000,000 and a PCR of 4,950,000, the sum 5,050,000 exceeds
                        // the target, so this packet is returned.
                        if (100000L + pcrTime > targetTimestamp) {
                            return SeekResult.targetFound(inputPosition + startOfPacket);
                        }
                        closestTimestampSoFar = pcrTime;
                        startOfClosestPacket = startOfPacket;
                    }
                    // Packets without a PCR are skipped the same way, and the end of each full
                    // packet is recorded.
                    packetBuffer.setPosition(endOfPacketExclusive);
                    endOfLastPacketPosition = endOfPacketExclusive;
                    continue;
                }
            }
            // When the data runs out, it reports an underestimate at the end of the last full
            // packet if any PCR was seen, and NO_TIMESTAMP otherwise.
            return closestTimestampSoFar != -9223372036854775807L
                    ? SeekResult.underestimated(closestTimestampSoFar,
                    inputPosition + endOfLastPacketPosition)
                    : SeekResult.NO_TIMESTAMP;
        }
    }
}
