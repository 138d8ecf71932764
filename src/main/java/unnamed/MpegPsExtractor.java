/*
 * Extracts tracks from an MPEG program stream. For input of known length, read first runs a
 * duration pass over several calls, peeking up to 20000 bytes at the end and then at the start for
 * the last and first pack SCR and storing their converted difference. After that it sends one seek
 * map, then each call consumes one pack header, system header, stray byte or PES packet. PES
 * packets of recognised streams are parsed for their PTS and handed to a PesReader kept per stream
 * id. seek resets the clock, the seeker target and every reader.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;

public final class MpegPsExtractor implements Extractor {
    /**
     * Converts PES timestamps for every PesReader and is reset in seek.
     */
    public final PtsClock timestampAdjuster;
    /**
     * Scratch buffer reused for start codes, length fields and whole PES packets; its limit is
     * restored to full capacity after each packet.
     */
    public final ParsableByteArray packetBuffer;
    /**
     * One PesReader per stream id, created when a stream is first met during the track scan.
     */
    public final SparseArray payloadReaders;
    /**
     * Holds the state of the duration pass, which spans several read calls.
     */
    public final DurationScanner psScanner;
    public ExtractorOutput output;
    public boolean hasVideo;
    public boolean hasAudio;
    /**
     * Input position where the latest new stream was found; once audio and video are both seen,
     * the track scan ends 8192 bytes past it.
     */
    public long firstStreamPosition;
    /**
     * Makes sure output receives a seek map only once.
     */
    public boolean seekMapSent;
    /**
     * Only set when a duration was found; without one the stream is not seekable.
     */
    public PsSeeker seeker;
    /**
     * Set once the track scan ends and endTracks has been called; after that, packets of new
     * stream ids are skipped.
     */
    public boolean scanDone;

    public MpegPsExtractor() {
        PtsClock clock = new PtsClock();
        this.timestampAdjuster = clock;
        this.packetBuffer = new ParsableByteArray(4096);
        this.payloadReaders = new SparseArray<>();
        this.psScanner = new DurationScanner();
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        // A pack header is 14 bytes, starting with the start code 0x000001BA (442).
        byte[] header = new byte[14];
        ExtractorInputStream stream = (ExtractorInputStream) input;
        stream.peekFully(header, 0, 14, false);
        int code = (header[0] & 0xFF) << 24 |
                   (header[1] & 0xFF) << 16 |
                   (header[2] & 0xFF) << 8 |
                   (header[3] & 0xFF);
        if (code != 442) {
            return false;
        }
        // The top bits 01 and the marker bits checked here match the MPEG-2 pack header layout;
        // any other layout fails the sniff.
        if ((header[4] & 0xC4) != 68) return false;
        if ((header[6] & 0x04) != 4) return false;
        if ((header[8] & 0x04) != 4) return false;
        if ((header[9] & 0x01) != 1) return false;
        if ((header[12] & 0x03) != 3) return false;
        // The low three bits of byte 13 are the pack stuffing length; skipping it must land on the
        // next start code prefix 0x000001.
        stream.advancePeekPosition(header[13] & 7, false);
        stream.peekFully(header, 0, 3, false);
        int prefix = (header[0] & 0xFF) << 16 |
                     (header[1] & 0xFF) << 8 |
                     (header[2] & 0xFF);
        return prefix == 1;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder posHolder) throws IOException {
        long fileLength;
        // init must have been called before the first read.
        Checks.checkNotNull(this.output);
        long len = input.getLength();

        // With a known length, first read the SCR values near the end and the start to work out the duration
        if (len != -1L) {
            DurationScanner scanner = this.psScanner;
            // Each call of the pass returns 0 after peeking a block, or 1 after setting posHolder,
            // which asks the caller to move the input there and call again.
            if (!scanner.durationRead) {
                // -9223372036854775807 is the unset time marker; it stays the result when no pack
                // with a valid SCR is found.
                long scrValue = -9223372036854775807L;
                if (!scanner.lastScrRead) {
                    long inputLength = input.getLength();
                    // Example: for a 50000-byte file the last 20000 bytes start at 30000; a
                    // 12000-byte file is searched whole from 0.
                    int searchSize = (int) Math.min(20000L, inputLength);
                    long searchStart = inputLength - searchSize;
                    // Peeking only happens once the input sits at the search start; otherwise
                    // posHolder asks for a move there first.
                    if (input.getPosition() == searchStart) {
                        scanner.buffer.reset(searchSize);
                        input.resetPeekPosition();
                        ((ExtractorInputStream) input).peekFully(scanner.buffer.data, 0, searchSize, false);
                        ParsableByteArray buf = scanner.buffer;
                        int start = buf.position;
                        // Scanning backward makes the first valid SCR found the last one in the
                        // file; a start code whose SCR does not read is passed over.
                        for (int pos = buf.limit - 4; pos >= start; pos--) {
                            if (DurationScanner.readIntAt(buf.data, pos) == 442) {
                                buf.setPosition(pos + 4);
                                long scr = DurationScanner.readScr(buf);
                                if (scr != -9223372036854775807L) {
                                    scrValue = scr;
                                    break;
                                }
                            }
                        }
                        scanner.lastScr = scrValue;
                        scanner.lastScrRead = true;
                        return 0;
                    }
                    posHolder.position = searchStart;
                } else {
                    // Without an end SCR no duration can be computed, so the pass ends here.
                    if (scanner.lastScr == -9223372036854775807L) {
                        scanner.finish(input);
                        return 0;
                    }
                    // With both ends known, the duration is the converted last SCR minus the
                    // converted first; a negative result is logged and stored as unset.
                    if (scanner.firstScrRead) {
                        long firstScr = scanner.firstScr;
                        if (firstScr == -9223372036854775807L) {
                            scanner.finish(input);
                            return 0;
                        }
                        long firstTimeUs = scanner.timestampAdjuster.adjustTimestamp(firstScr);
                        if ((scanner.durationUs = scanner.timestampAdjuster.adjustTimestamp(scanner.lastScr) - firstTimeUs) < 0L) {
                            DebugLog.warn();
                            scanner.durationUs = -9223372036854775807L;
                        }
                        scanner.finish(input);
                        return 0;
                    }
                    // The first SCR is searched forward from position 0, asking for a move there
                    // if the input has moved on.
                    int searchSize = (int) Math.min(20000L, input.getLength());
                    if (input.getPosition() == 0L) {
                        scanner.buffer.reset(searchSize);
                        input.resetPeekPosition();
                        ((ExtractorInputStream) input).peekFully(scanner.buffer.data, 0, searchSize, false);
                        ParsableByteArray buf = scanner.buffer;
                        int end = buf.limit;
                        // pos stops 4 bytes before the end so readIntAt stays inside the buffer.
                        for (int pos = buf.position; pos < end - 3; pos++) {
                            if (DurationScanner.readIntAt(buf.data, pos) == 442) {
                                buf.setPosition(pos + 4);
                                long scr = DurationScanner.readScr(buf);
                                if (scr != -9223372036854775807L) {
                                    scrValue = scr;
                                    break;
                                }
                            }
                        }
                        scanner.firstScr = scrValue;
                        scanner.firstScrRead = true;
                        return 0;
                    }
                    posHolder.position = 0L;
                }
                // Reached only after posHolder was set, so the caller repositions the input.
                return 1;
            }
        }

        // A PsSeeker-backed map is sent when a duration is known; otherwise an unseekable map
        // carries the unset duration.
        if (!this.seekMapSent) {
            this.seekMapSent = true;
            DurationScanner scanner = this.psScanner;
            long seekDuration = scanner.durationUs;
            if (seekDuration != -9223372036854775807L) {
                PsSeeker newSeeker = new PsSeeker(scanner.timestampAdjuster, seekDuration, len);
                this.seeker = newSeeker;
                this.output.seekMap(newSeeker.seekMap);
            } else {
                this.output.seekMap(new UnseekableSeekMap(seekDuration, 0L));
            }
        }
        SearchSeeker seeker = this.seeker;
        // While the seeker reports a seek in progress, reading is handed to it instead of the
        // packet loop.
        if (seeker != null && seeker.isSeeking()) {
            return seeker.handlePendingSeek(input, posHolder);
        }

        input.resetPeekPosition();
        // fileLength is what is left from the peek position; fewer than 4 bytes cannot hold a
        // start code, so input ends.
        fileLength = (len == -1L) ? -1L : len - input.getPeekPosition();
        if (fileLength != -1L && fileLength < 4L) {
            return -1;
        }
        // End of input is allowed here, so false means the stream ended before another start code.
        if (!input.peekFully(this.packetBuffer.data, 0, 4, true)) {
            return -1;
        }
        this.packetBuffer.setPosition(0);
        int startCode = this.packetBuffer.readInt();
        // 0x000001B9 is the program end code.
        if (startCode == 441) {
            return -1;
        }
        int cn;
        // The 10 bytes peeked follow the 4-byte start code, so index 9 is header byte 13, whose
        // low three bits are the stuffing length; stuffing 3 skips 17 bytes.
        if (startCode == 442) {
            byte[] buf = this.packetBuffer.data;
            ExtractorInputStream stream = (ExtractorInputStream) input;
            stream.peekFully(buf, 0, 10, false);
            this.packetBuffer.setPosition(9);
            cn = (this.packetBuffer.readUnsignedByte() & 7) + 14;
            stream.skipFully(cn);
            return 0;
        }
        // System header 0x000001BB: the 2 bytes after the start code give the rest of its length,
        // so 6 more are skipped; a length of 12 skips 18 bytes.
        if (startCode == 443) {
            byte[] buf = this.packetBuffer.data;
            ExtractorInputStream stream = (ExtractorInputStream) input;
            stream.peekFully(buf, 0, 2, false);
            this.packetBuffer.setPosition(0);
            cn = this.packetBuffer.readUnsignedShort() + 6;
            stream.skipFully(cn);
            return 0;
        }
        // Not a start code prefix 0x000001: one byte is skipped and the next call tries again from
        // there.
        if ((startCode >> 8) != 1) {
            ((ExtractorInputStream) input).skipFully(1);
            return 0;
        }
        // The low byte of the start code is the stream id.
        int streamId = startCode & 0xFF;
        PesReader readerWrapper = (PesReader) this.payloadReaders.get(streamId);

        // New readers are made only during the track scan: 0xBD is private stream 1, 0xC0 to 0xDF
        // MPEG audio and 0xE0 to 0xEF video; other ids get no reader and their packets are
        // skipped.
        if (!this.scanDone) {
            ElementaryStreamReader elementary = null;
            if (readerWrapper == null) {
                if (streamId == 189) {
                    elementary = new PrivateStreamReader(null);
                    this.hasAudio = true;
                    this.firstStreamPosition = input.getPosition();
                } else if ((streamId & 0xE0) == 192) {
                    elementary = new MpegAudioReader(null);
                    this.hasAudio = true;
                    this.firstStreamPosition = input.getPosition();
                } else if ((streamId & 0xF0) == 224) {
                    elementary = new MpegVideoReader(null);
                    this.hasVideo = true;
                    this.firstStreamPosition = input.getPosition();
                }
                if (elementary != null) {
                    TrackIdGenerator idGen = new TrackIdGenerator(Integer.MIN_VALUE, streamId, 256);
                    elementary.createTracks(this.output, idGen);
                    readerWrapper = new PesReader(elementary, this.timestampAdjuster);
                    this.payloadReaders.put(streamId, readerWrapper);
                }
            }
            // Example: video found at 2000 and audio at 5000 end the scan past 13192; without both
            // kinds, the scan ends past 1048576 bytes.
            long maxSearchPos = (this.hasAudio && this.hasVideo)
                ? this.firstStreamPosition + 8192L : 1048576L;
            if (input.getPosition() > maxSearchPos) {
                this.scanDone = true;
                this.output.endTracks();
            }
        }

        // After the 4-byte start code comes the 16-bit PES length, which excludes the 6 bytes of
        // start code and length field.
        byte[] lenBuf = this.packetBuffer.data;
        ExtractorInputStream stream = (ExtractorInputStream) input;
        stream.peekFully(lenBuf, 0, 2, false);
        this.packetBuffer.setPosition(0);
        int pesLength = this.packetBuffer.readUnsignedShort() + 6;

        // Packets of streams without a reader are skipped whole.
        if (readerWrapper == null) {
            stream.skipFully(pesLength);
        } else {
            // The whole packet is read; position 6 is just past the start code and length.
            this.packetBuffer.reset(pesLength);
            stream.readFully(this.packetBuffer.data, 0, pesLength, false);
            this.packetBuffer.setPosition(6);
            ParsableByteArray pa = this.packetBuffer;
            // These 3 bytes hold 8 flag bits, the PTS and DTS flags, 6 more flag bits, and the
            // length of the optional header data.
            pa.readBytes(readerWrapper.headerBits.data, 0, 3);
            readerWrapper.headerBits.setPosition(0);
            readerWrapper.headerBits.skipBits(8);
            readerWrapper.ptsFlag = readerWrapper.headerBits.readBit();
            readerWrapper.dtsFlag = readerWrapper.headerBits.readBit();
            readerWrapper.headerBits.skipBits(6);
            int hdrDataLen = readerWrapper.headerBits.readBits(8);
            // A header data length that fits neither the bit buffer nor the rest of the packet
            // drops the packet, which was already read, and still restores the limit.
            if (hdrDataLen > readerWrapper.headerBits.data.length || hdrDataLen > pa.limit - pa.position) {
                this.packetBuffer.setLimit(this.packetBuffer.data.length);
                return 0;
            }
            pa.readBytes(readerWrapper.headerBits.data, 0, hdrDataLen);
            readerWrapper.headerBits.setPosition(0);

            long pts = 0L;
            // The PTS is 33 bits split 3, 15 and 15 with marker bits between; hi 1, mid 0, lo 5
            // gives 2^30 + 5.
            if (readerWrapper.ptsFlag) {
                readerWrapper.headerBits.skipBits(4);
                int hi = readerWrapper.headerBits.readBits(3);
                readerWrapper.headerBits.skipBits(1);
                int mid = readerWrapper.headerBits.readBits(15);
                readerWrapper.headerBits.skipBits(1);
                int lo = readerWrapper.headerBits.readBits(15);
                long rawPts = (long)hi << 30 | (long)mid << 15 | (long)lo;
                readerWrapper.headerBits.skipBits(1);
                // Only the first DTS after creation or a seek is read; its converted value is
                // discarded, the call only primes the clock before the PTS is converted.
                if (!readerWrapper.seenFirstDts && readerWrapper.dtsFlag) {
                    readerWrapper.headerBits.skipBits(4);
                    hi = readerWrapper.headerBits.readBits(3);
                    readerWrapper.headerBits.skipBits(1);
                    mid = readerWrapper.headerBits.readBits(15);
                    readerWrapper.headerBits.skipBits(1);
                    lo = readerWrapper.headerBits.readBits(15);
                    readerWrapper.headerBits.skipBits(1);
                    long dts = (long)hi << 30 | (long)mid << 15 | (long)lo;
                    readerWrapper.timestampAdjuster.adjustTimestamp(dts);
                    readerWrapper.seenFirstDts = true;
                }
                pts = readerWrapper.timestampAdjuster.adjustTimestamp(rawPts);
            }
            // Packets without a PTS pass 0; the reader gets the payload from just after the header
            // data, between packetStarted and packetFinished.
            readerWrapper.elementaryReader.packetStarted(pts, 4);
            readerWrapper.elementaryReader.consume(pa);
            readerWrapper.elementaryReader.packetFinished();
            // reset set the limit to this packet's length, so it is widened again for the next
            // peeks.
            this.packetBuffer.setLimit(this.packetBuffer.data.length);
        }
        return 0;
    }

    @Override
    public final void seek(long targetTimeUs, long actualTimeUs) {
        // A clock with no offset is reset to the new time; otherwise only a nonzero timestamp
        // different from the target resets it, so a clock at 5000000 seeking to 2000000 is reset.
        PtsClock adjuster = this.timestampAdjuster;
        if (adjuster.getTimeOffsetUs() == -9223372036854775807L) {
            adjuster.reset(actualTimeUs);
        } else {
            long current = adjuster.getTimestampUs();
            if (current != -9223372036854775807L && current != 0L && current != actualTimeUs) {
                adjuster.reset(actualTimeUs);
            }
        }
        SearchSeeker seeker = this.seeker;
        if (seeker != null) {
            // The seeker continues its search toward the new target.
            seeker.setSeekTargetUs(actualTimeUs);
        }
        // Each reader forgets its first DTS so the clock is primed again, and its elementary
        // reader is told to seek.
        for (int j = 0; j < this.payloadReaders.size(); j++) {
            PesReader wrapper = (PesReader) this.payloadReaders.valueAt(j);
            wrapper.seenFirstDts = false;
            wrapper.elementaryReader.seek();
        }
    }
}
