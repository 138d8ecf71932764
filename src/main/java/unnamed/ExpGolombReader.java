package unnamed;

/**
 * A utility for navigating the exponential golomb bitstream.
 */
public final class ExpGolombReader {

	public byte[] data;
	public int limit;
	public int bytePos;
	public int bitPos;

	public ExpGolombReader(byte[] data, int offset, int limit) {
		reset(data, offset, limit);
	}

	/**
	 * bytePos may equal limit only at a byte boundary (bitPos 0), that is, once everything has
	 * been read.
	 */
	public void checkInvariants() {
		StateAssertions.checkState(
				bytePos >= 0
						&& (bytePos < limit || (bytePos == limit && bitPos == 0)));
	}

	/**
	 * True when data[offset] is 3 and follows two zero bytes, marking an emulation prevention byte
	 * to skip.
	 */
	public boolean isEscapeByteAt(int offset) {
		return 2 <= offset
				&& offset < limit
				&& data[offset] == 3
				&& data[offset - 2] == 0
				&& data[offset - 1] == 0;
	}

	public void advanceBit() {
		bitPos++;
		if (bitPos == 8) {
			bitPos = 0;
			// Skips an emulation prevention byte so the next bit comes from payload data.
			bytePos += isEscapeByteAt(bytePos + 1) ? 2 : 1;
		}
		checkInvariants();
	}

	public void reset(byte[] data, int offset, int limit) {
		this.data = data;
		bytePos = offset;
		this.limit = limit;
		bitPos = 0;
		checkInvariants();
	}

	public boolean canReadBits(int numBits) {
		int oldByteOffset = bytePos;
		int oldBitPos = bitPos;
		// Example: bitPos 6 and numBits 5 give newBitPos 11, which becomes one more byte at bitPos
		// 3.
		int bytesToRead = numBits / 8;
		int newByteOffset = oldByteOffset + bytesToRead;
		int newBitPos = oldBitPos + numBits - bytesToRead * 8;
		if (newBitPos > 7) {
			newByteOffset++;
			newBitPos -= 8;
		}
		for (int i = oldByteOffset + 1; i <= newByteOffset && newByteOffset < limit; i++) {
			// Since the byte offset can be advanced by more than one, ensure that
			// we check for emulation prevention bytes in all intermediate bytes.
			if (isEscapeByteAt(i)) {
				// Emulation prevention byte means we need an extra byte to get the
				// data.
				newByteOffset++;
				// Skip the emulation prevention byte.
				i += 2;
			}
		}
		return newByteOffset < limit || (newByteOffset == limit && newBitPos == 0);
	}

	public boolean hasMoreData() {
		int oldBytePos = bytePos;
		int oldBitPos = bitPos;
		int leadingZeros = 0;
		// Counts leading zero bits, then restores the position, so this check never moves the
		// reader.
		while (bytePos < limit && !readBit()) {
			leadingZeros++;
		}
		boolean hasMoreData = bytePos != limit;
		bytePos = oldBytePos;
		bitPos = oldBitPos;
		/* Check that there are bits to satisfy the golomb code. */
		return hasMoreData && canReadBits(leadingZeros * 2 + 1);
	}

	public boolean readBit() {
		boolean returnValue = (data[bytePos] & (0x80 >> bitPos)) != 0;

		advanceBit();

		return returnValue;
	}

	public int readBits(int numBits) {
		int returnValue = 0;

		// Example: bitPos 4 and numBits 12 take byte0 shifted left by 8 plus all of byte1, masked
		// to 12 bits, ending on the next byte.
		bitPos += numBits;

		while (bitPos > 8) {
			bitPos -= 8;

			int currentByte = 0xFF & data[bytePos];
			// must be masked in case it's negative.
			returnValue |= (currentByte << bitPos);

			bytePos += isEscapeByteAt(bytePos + 1) ? 2 : 1;
		}

		int currentByte = 0xFF & data[bytePos];
		// must be masked in case it's negative.
		returnValue |= currentByte >> (8 - bitPos);
		// Keeps the low numBits bits, which drops the first byte's bits that come before the start
		// position.
		returnValue &= 0xFFFFFFFF >>> (32 - numBits);

		// A read that ends exactly on a byte boundary moves to the next byte, as advanceBit does.
		if (bitPos == 8) {
			bitPos = 0;
			bytePos += isEscapeByteAt(bytePos + 1) ? 2 : 1;
		}

		checkInvariants();
		return returnValue;
	}

	public void skipBits(int numBits) {
		int oldBytePos = bytePos;
		bytePos += numBits / 8;
		bitPos += numBits - (numBits / 8) * 8;
		if (bitPos > 7) {
			bytePos++;
			bitPos -= 8;
		}
		/* Check and advance bytePos over any new emulation prevention bytes. */
		for (int i = oldBytePos + 1; i <= bytePos; i++) {
			if (isEscapeByteAt(i)) {
				bytePos++;
				i += 2;
			}
		}
		checkInvariants();
	}

	/**
	 * Loops until a 1 bit is read, so callers check hasMoreData first.
	 */
	public int readUnsignedExpGolombCodedInt() {
		int leadingZeros = 0;

		// Example: bits 00101 have two leading zeros, then readBits(2) reads 01, giving (1 << 2) -
		// 1 + 1 = 4.
		while (!readBit()) {
			leadingZeros++;
		}

		// priority of operation is crucial
		int codeNum = (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);

		return codeNum;
	}

	public int readSignedExpGolombCodedInt() {
		int codeNum = readUnsignedExpGolombCodedInt();
		// Maps 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2: odd code numbers become positive.
		return (codeNum % 2 == 0 ? -1 : 1) * ((codeNum + 1) / 2);
	}
}
