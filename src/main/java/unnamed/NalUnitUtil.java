/*
 * Works on H.264 byte streams. findNalEnd scans a buffer for the 00 00 01 start code. It carries
 * partial-match state between calls in a caller-owned three-flag array, so a code split across
 * buffers is still found. unescapeNal strips emulation-prevention bytes in place, using the shared
 * escapePositions array. parseSpsHeader and parseSpsDetails read fields with a NalBitReader over a
 * given range; parseSpsDetails derives the cropped frame size and pixel aspect ratio.
 */
package unnamed;

import java.util.Arrays;

/**
 * 提供NAL单位助手。
 */
public final class NalUnitUtil {

    // 按 aspect_ratio_idc 索引的像素宽高比。
    public static final float[] ASPECT_RATIOS = {1.0F, 1.0F, 1.0909091F, 0.90909094F, 1.4545455F, 1.2121212F, 2.1818182F,
            1.8181819F, 2.909091F, 2.4242425F, 1.6363636F, 1.3636364F, 1.939394F,
            1.6161616F, 1.3333334F, 1.5F, 2.0F};

    public static final byte[] START_CODE = new byte[]{0, 0, 0, 1};

    /**
     * 访问 {@link #escapePositions} 时持有的锁。
     */
    public static final Object LOCK = new Object();
    /**
     * {@link #unescapeNal(byte[], int)} 使用的转义位置缓冲区，在持有 {@link #LOCK} 时访问。
     */
    public static int[] escapePositions = new int[10];

    /**
     * 在 {@code data} 的 [startOffset, endOffset) 范围内查找 NAL 单元起始码。
     * <p>
     * {@code prefixFlags} 保存上一次调用末尾的部分前缀状态，使起始码可以跨调用被识别。
     *
     * @param data           要搜索的数据。
     * @param startOffset    搜索的起始偏移。
     * @param endOffset      搜索的结束偏移（不含）。
     * @param prefixFlags    跨调用保存的前缀状态。
     * @return               起始码首字节的偏移；未找到时返回 {@code endOffset}。
     */

    public static int findNalEnd(byte[] data, int startOffset, int endOffset, boolean[] prefixFlags) {
        // A negative range fails the argument check. An empty range returns endOffset without
        // touching the carried flags.
        int length = endOffset - startOffset;
        Checks.checkArgument(length >= 0);

        if (length == 0) {
            return endOffset;
        }

        // Flag 0 means the previous buffer ended in a complete 00 00 01 that the loop could not
        // report, so the code starts three bytes before this buffer.
        if (prefixFlags[0]) {
            resetScanState(prefixFlags);
            return startOffset - 3;
        }
        // Flag 1 means the previous buffer ended in 00 00, and flag 2 means it ended in 00. A
        // matching remainder here completes the code, which begins two or one bytes back.
        if (length > 1 && prefixFlags[1] && data[startOffset] == 1) {
            resetScanState(prefixFlags);
            return startOffset - 2;
        }
        if (length > 2 && prefixFlags[2] && data[startOffset] == 0 && data[startOffset + 1] == 1) {
            resetScanState(prefixFlags);
            return startOffset - 1;
        }

        // The loop stops before the last byte, so a code that ends exactly there is recorded in
        // flag 0 instead.
        int limit = endOffset - 1;

        // Steps three at a time because every start code has a byte at some probed index, and that
        // byte must be 0 or 1. For example, with bytes 5 0 0 1 7 and limit 4, index 2 holds 0 but
        // 5 0 0 fails. The step back makes index 3 next, and 0 0 1 returns 1.
        for (int i = startOffset + 2; i < limit; i += 3) {
            if ((data[i] & 0xFE) != 0) {
                // 该字节既不是 0 也不是 1，跳过此位置。
                continue;
            } else if (data[i - 2] == 0 && data[i - 1] == 0 && data[i] == 1) {
                // 找到完整的起始码。
                resetScanState(prefixFlags);
                return i - 2;
            } else {
                // 不是起始码，回退使下一次从 i + 1 检查。
                i -= 2;
            }
        }

        // Records how this buffer ends for the next call; buffers shorter than three bytes combine
        // their bytes with the flags already carried. For example, a buffer ending 0 0 sets flags
        // 1 and 2. A next buffer of two or more bytes that starts with 1 then returns its
        // startOffset minus 2.
        if (length > 2) {
            prefixFlags[0] = data[endOffset - 3] == 0 && data[endOffset - 2] == 0 && data[limit] == 1;
        } else if (length == 2) {
            prefixFlags[0] = prefixFlags[2] && data[endOffset - 2] == 0 && data[limit] == 1;
        } else {
            prefixFlags[0] = prefixFlags[1] && data[limit] == 1;
        }

        prefixFlags[1] = length > 1 ? data[endOffset - 2] == 0 && data[limit] == 0 :
                prefixFlags[2] && data[limit] == 0;
        prefixFlags[2] = data[limit] == 0;

        return endOffset;
    }

    public static void resetScanState(boolean[] prefixFlags) {
        prefixFlags[0] = false;
        prefixFlags[1] = false;
        prefixFlags[2] = false;
    }

    /**
     * 就地去除 NAL 单元数据中 0x000003 序列里的 0x03 字节。
     *
     * @param data       NAL 单元数据。
     * @param limit      数据的限制；
     * @return           去除转义后的数据长度。
     */

    public static int unescapeNal(byte[] data, int limit) {
        synchronized (LOCK) {
            int escapeCount = 0;
            int position = 0;

            while (position < limit) {
                // 查找下一个 0x000003 转义序列
                while (position < limit - 2
                        && (data[position] != 0 || data[position + 1] != 0 || data[position + 2] != 3)) {
                    position++;
                }
                if (position >= limit - 2) {
                    position = limit;
                }

                if (position < limit) {
                    // 找到一个转义序列
                    if (escapePositions.length <= escapeCount) {
                        // Doubles the shared array when it is full, and the larger array is kept
                        // for later calls.
                        escapePositions = Arrays.copyOf(escapePositions, escapePositions.length * 2);
                    }
                    escapePositions[escapeCount] = position;
                    escapeCount++;
                    position += 3;
                }
            }

            int unescapedLength = limit - escapeCount;
            int escapedPosition = 0;
            int unescapedPosition = 0;

            // Compacts left to right: copies the bytes before each escape, writes its two zeros
            // and skips the 03. For example, 67 00 00 03 01 with limit 5 records position 1. It
            // copies 67, writes 00 00 and moves 01 down, giving 67 00 00 01 and returning 4.
            for (int i = 0; i < escapeCount; i++) {
                int escapePosition = escapePositions[i];
                int copyLength = escapePosition - escapedPosition;

                System.arraycopy(data, escapedPosition, data, unescapedPosition, copyLength);
                unescapedPosition += copyLength;
                data[unescapedPosition++] = 0;
                data[unescapedPosition++] = 0;

                escapedPosition += copyLength + 3;
            }

            System.arraycopy(data, escapedPosition, data, unescapedPosition, unescapedLength - unescapedPosition);
            return unescapedLength;
        }
    }

    /**
     * 从偏移 4 开始解析，返回其中第一个无符号 Exp-Golomb 值。
     */
    public static NalHeader parseSpsHeader(byte[] data, int headerLength) {
        NalBitReader bitArray =
                new NalBitReader(data, 4, headerLength);

        // Only the first value is kept. The second value and the two following bits are read just
        // to advance the reader.
        int profileIdc = bitArray.readUnsignedExpGolomb();
        bitArray.readUnsignedExpGolomb();
        bitArray.skipBit();
        bitArray.readBit();

        return new NalHeader(profileIdc);
    }

    public static SpsInfo parseSpsDetails(byte[] data, int startIndex, int limit) {
        NalBitReader bitArray =
                new NalBitReader(data, startIndex, limit);

        int profileIdc = bitArray.readBits(8);
        int constraintsFlagsAndReservedZero2Bits = bitArray.readBits(8); // constraint bit flags (6), reserved bits (2)
        int levelIdc = bitArray.readBits(8);
        int seqParameterSetId = bitArray.readUnsignedExpGolomb();

        int chromaFormatIdc = 1; // 如果 chroma_format_idc 不存在，则默认为 1
        // Only these profiles carry chroma format, bit depth and scaling-matrix fields. Every
        // other profile keeps chroma format 1 and goes straight to log2_max_frame_num_minus4.
        if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244
                || profileIdc == 44 || profileIdc == 83 || profileIdc == 86 || profileIdc == 118
                || profileIdc == 138 || profileIdc == 128) {
            chromaFormatIdc = bitArray.readUnsignedExpGolomb();
            if (chromaFormatIdc == 3) {
                bitArray.readBit(); // separate_colour_plane_flag
            }
            bitArray.readUnsignedExpGolomb(); // bit_depth_luma_minus8
            bitArray.readUnsignedExpGolomb(); // bit_depth_chroma_minus8
            bitArray.skipBit(); // qpprime_y_zero_transform_bypass_flag
            boolean seqScalingMatrixPresentFlag = bitArray.readBit();
            if (seqScalingMatrixPresentFlag) {
                // Chroma format 3 adds four more 64-coefficient lists, making 12. Lists 0 to 5
                // have 16 coefficients and the rest have 64.
                int listCount = (chromaFormatIdc != 3) ? 8 : 12;
                for (int i = 0; i < listCount; i++) {
                    boolean seqScalingListPresentFlag = bitArray.readBit();
                    if (seqScalingListPresentFlag) {
                        // 跳过 scaling_list
                        int size = i < 6 ? 16 : 64;
                        int lastScale = 8;
                        int nextScale = 8;
                        for (int j = 0; j < size; j++) {
                            // Each coefficient is a signed delta from the previous scale, modulo
                            // 256. Once nextScale reaches 0, the remaining entries of the list are
                            // not read.
                            if (nextScale != 0) {
                                nextScale = (bitArray.readSignedExpGolomb() + lastScale + 256) % 256;
                            }
                            if (nextScale != 0) {
                                lastScale = nextScale;
                            }
                        }
                    }
                }
            }
        }

        bitArray.readUnsignedExpGolomb(); // log2_max_frame_num_minus4
        int picOrderCntType = bitArray.readUnsignedExpGolomb();
        // Type 0 has one extra field, type 1 has a variable-length cycle of offsets, and any other
        // type has none.
        if (picOrderCntType == 0) {
            bitArray.readUnsignedExpGolomb(); // log2_max_pic_order_cnt_lsb_minus4
        } else if (picOrderCntType == 1) {
            bitArray.readBit(); // delta_pic_order_always_zero_flag
            bitArray.readSignedExpGolomb(); // offset_for_non_ref_pic
            bitArray.readSignedExpGolomb(); // offset_for_top_to_bottom_field
            long numRefFramesInPicOrderCntCycle = bitArray.readUnsignedExpGolomb();
            for (int i = 0; i < numRefFramesInPicOrderCntCycle; i++) {
                bitArray.readUnsignedExpGolomb(); // offset_for_ref_frame[i]
            }
        }
        bitArray.readUnsignedExpGolomb(); // max_num_ref_frames
        bitArray.skipBit(); // gaps_in_frame_num_value_allowed_flag

        int picWidthInMbs = bitArray.readUnsignedExpGolomb() + 1;
        int picHeightInMapUnits = bitArray.readUnsignedExpGolomb() + 1;
        boolean frameMbsOnlyFlag = bitArray.readBit();
        // When frame_mbs_only is 0, the map-unit count is doubled to get the frame height in
        // macroblocks.
        int frameHeightInMbs = (2 - (frameMbsOnlyFlag ? 1 : 0)) * picHeightInMapUnits;
        if (!frameMbsOnlyFlag) {
            bitArray.skipBit(); // mb_adaptive_frame_field_flag
        }

        bitArray.skipBit(); // direct_8x8_inference_flag
        int frameWidth = picWidthInMbs * 16;
        int frameHeight = frameHeightInMbs * 16;
        boolean frameCroppingFlag = bitArray.readBit();
        // Crop offsets are scaled by the chroma subsampling factors. For example, 120 x 68
        // macroblocks with frame_mbs_only 1 and chroma format 1 give 1920 x 1088. A bottom crop of
        // 4 then removes 8 rows, giving 1080.
        if (frameCroppingFlag) {
            int frameCropLeftOffset = bitArray.readUnsignedExpGolomb();
            int frameCropRightOffset = bitArray.readUnsignedExpGolomb();
            int frameCropTopOffset = bitArray.readUnsignedExpGolomb();
            int frameCropBottomOffset = bitArray.readUnsignedExpGolomb();

            int chromaSubsampleX, chromaSubsampleY;

            if (chromaFormatIdc != 0) {
                chromaSubsampleX = chromaFormatIdc == 3 ? 1 : 2;
                chromaSubsampleY = (chromaFormatIdc == 1 ? 2 : 1) * (2 - (frameMbsOnlyFlag ? 1 : 0));
            } else {
                chromaSubsampleX = 1;
                chromaSubsampleY = 2 - (frameMbsOnlyFlag ? 1 : 0);
            }

            frameWidth -= (frameCropLeftOffset + frameCropRightOffset) * chromaSubsampleX;
            frameHeight -= (frameCropTopOffset + frameCropBottomOffset)
                    * chromaSubsampleY;
        }

        float pixelWidthHeightRatio = 1;
        boolean vuiParametersPresentFlag = bitArray.readBit(); // vui_parameters_present_flag
        if (vuiParametersPresentFlag) {
            boolean aspectRatioInfoPresentFlag = bitArray.readBit();
            if (aspectRatioInfoPresentFlag) {
                int aspectRatioIdc = bitArray.readBits(8);
                // 0xFF carries an explicit 16-bit width and height, and a zero in either leaves
                // the ratio at 1. Other indexes use the table; an index past the table only logs a
                // warning and also leaves 1.
                if (aspectRatioIdc == 0xFF) {
                    int sarWidth = bitArray.readBits(16);
                    int sarHeight = bitArray.readBits(16);
                    pixelWidthHeightRatio = (sarWidth != 0 && sarHeight != 0) ? ((float) sarWidth) / sarHeight : 1;
                } else if (aspectRatioIdc < ASPECT_RATIOS.length) {
                    pixelWidthHeightRatio = ASPECT_RATIOS[aspectRatioIdc];
                } else {
                    LogUtil.warn();
                }
            }
        }

        return new SpsInfo(profileIdc, constraintsFlagsAndReservedZero2Bits, levelIdc, seqParameterSetId,
                frameWidth, frameHeight, pixelWidthHeightRatio);
    }

}
