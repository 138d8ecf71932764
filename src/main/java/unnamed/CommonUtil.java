/*
 * Gathers unrelated static helpers: argument joining and gated debug logging, formatting of a
 * bit-packed header read through an ExpGolombReader, byte escaping, template substitution, and a
 * check that peeks the leading boxes of an MP4-style input for an accepted ftyp brand. It also
 * converts between raw values and FailedResult or CallbackResult wrappers. Instances implement
 * three interfaces: accept releases a Releasable, get resolves the shared config supplier, and
 * createExtractors builds a fresh extractor array. The static verbose and logLevel fields are
 * shared mutable state read by logDebug.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class CommonUtil implements LazyProvider, PartProvider, ExtractorSource
{
    /**
     * Global switch that logDebug checks first; while it is false, logDebug returns at once.
     */
    public static boolean verbose = false;
    /**
     * Second gate for logDebug, which works only while this is 4 or lower, so raising it above 4
     * silences logDebug even when verbose is true.
     */
    public static int logLevel = 4;

    public static final int[] EMPTY_INTS = new int[0];
    // The ftyp brands, besides the 3gp ones, that the MP4 sniffer takes: isom iso2 iso3 iso4 iso5
    // iso6 iso9 avc1 hvc1 hev1 av01 mp41 mp42 3g2a 3g2b 3gr6 3gs6 3ge6 3gg6 "M4V " "M4A " "f4v "
    // kddi M4VP "qt  " MSNV dby1 isml piff.
    public static final int[] COMPATIBLE_BRANDS = new int[]{
            0x69736f6d, 0x69736f32, 0x69736f33, 0x69736f34, 0x69736f35, 0x69736f36, 0x69736f39,
            0x61766331, 0x68766331, 0x68657631, 0x61763031, 0x6d703431, 0x6d703432, 0x33673261,
            0x33673262, 0x33677236, 0x33677336, 0x33676536, 0x33676736, 0x4d345620, 0x4d344120,
            0x66347620, 0x6b646469, 0x4d345650, 0x71742020, 0x4d534e56, 0x64627931, 0x69736d6c,
            0x70696666};
    public static final byte[] ZERO_BYTES = {0, 0, 0, 1};
    /**
     * Has four entries so that every value 0 to 3 of the 2-bit field read in parseHeader has a
     * slot.
     */
    public static final String[] EMPTY_STRINGS =
    {
        "", "", "", ""
    };
    /**
     * These are three separate instances rather than one, so each can be told apart from the
     * others by identity.
     */
    public static final CommonUtil NULL_MARKER = new CommonUtil();
    public static final CommonUtil NULL_LISTENER = new CommonUtil();
    public static final SyncLock EMPTY_LOCK = new SyncLock();
    public static final CommonUtil NULL_HOLDER = new CommonUtil();

    /**
     * Appends each argument's toString followed by a space, and a null argument becomes the text "
     * null " plus that space; for example ("a", null) gives "a  null  ". A null array, as opposed
     * to a null element, throws at args.length.
     */
    public static String concatArgs(Object... args)
    {
        if (args.length == 0)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = args.length;
        for (int i = 0; i < length; ++i)
        {
            Object obj = args[i];
            if (obj != null)
            {
                sb.append(obj.toString());
            }
            else
            {
                sb.append(" null ");
            }
            sb.append(" ");
        }
        return sb.toString();
    }

    public static void logDebug(Object... args)
    {
        if (!verbose)
        {
            return;
        }
        if (logLevel <= 4)
        {
            concatArgs(args);
        }
    }

    public static String formatThreeInts(int i, int i2, int i3)
    {
        return String.format("", i, i2, i3);
    }

    /**
     * Fields are read in a fixed order, so the reader must sit at the start of the 24 skipped
     * bits: 2 bits, 1 flag bit, 5 bits, 32 single bits, six 8-bit values and one final 8-bit
     * value, 96 bits after the skip.
     */
    public static String parseHeader(ExpGolombReader expGolombReader)
    {
        StringBuilder sb;
        expGolombReader.skipBits(24);
        int bits = expGolombReader.readBits(2);
        boolean bit = expGolombReader.readBit();
        int bits2 = expGolombReader.readBits(5);
        int i = 0;
        // Bits are placed lowest first, which reverses their stream order: if only the first bit
        // read is 1, i ends as 1, and if only the last is 1, i ends as 1 << 31, a negative int.
        for (int i2 = 0; i2 < 32; i2++)
        {
            if (expGolombReader.readBit())
            {
                i |= 1 << i2;
            }
        }
        int i3 = 6;
        int[] constraints = new int[6];
        for (int i4 = 0; i4 < 6; i4++)
        {
            constraints[i4] = expGolombReader.readBits(8);
        }
        int readBits = expGolombReader.readBits(8);
        // The flag bit appears as the character H when it is set and L when it is clear.
        sb = new StringBuilder(FormatUtil.format("", EMPTY_STRINGS[bits], bits2, i, Character.valueOf(bit ? 'H' : 'L'), readBits));
        // Trailing zero entries are left out.
        while (i3 > 0 && constraints[i3 - 1] == 0)
        {
            i3 = i3 - 1;
        }
        // With constraints 0x90, 0, 0, 0, 0, 0 the loop above stops with i3 at 1, so only the
        // first value is appended; if all six are zero, i3 ends at 0 and none is appended.
        for (int i5 = 0; i5 < i3; ++i5)
        {
            sb.append(String.format("", constraints[i5]));
        }
        return sb.toString();
    }

    /**
     * A FailedResult is turned back into the failure ResultFactory builds from its cause; any
     * other value, null included, is returned unchanged.
     */
    public static final Object unwrapValue(Object obj)
    {
        return obj instanceof FailedResult ? ResultFactory.failure(((FailedResult) obj).cause) : obj;
    }

    /**
     * Uses only peek calls and reads nothing. Returns true only if an accepted ftyp brand was
     * found and isHeic equals whether the scan stopped on one of the two box types tested just
     * before ftyp handling.
     */
    public static boolean hasMatchingBox(PeekableInput inputExtractorInput, boolean isHeic, boolean primaryMajor)
            throws IOException
    {
        long length = inputExtractorInput.getLength();
        // Scanning is capped at 4096 bytes, or at the input length when that is known and smaller;
        // a length of -1 means unknown and gets the 4096 cap, while a 1000-byte input gets a limit
        // of 1000.
        int limit = (int) ((length == -1 || length > 4096L) ? 4096L : length);
        ParsableBuffer header = new ParsableBuffer(64);
        int headerBytesRead = 0;
        boolean checkedFileTypeBox = false;
        boolean foundGoodFileType = false;
        while (true)
        {
            if (headerBytesRead >= limit)
            {
                break;
            }
            header.reset(8);
            // Running out of input while peeking a header ends the scan rather than failing it,
            // and the result then rests on what was already seen.
            if (!inputExtractorInput.peekFully(header.data, 0, 8, true))
            {
                break;
            }
            // The first four bytes are an unsigned 32-bit size, so values up to 4294967295 fit in
            // the long; the next four are the box type.
            long boxSize = header.readUnsignedInt();
            int boxType = header.readInt();
            int headerSize = 8;
            if (boxSize == 1)
            {
                // 64-bit box size follows the type
                headerSize = 16;
                inputExtractorInput.peek(header.data, 8, 8);
                header.setLimit(16);
                boxSize = header.readUnsignedLong();
            }
            else
            {
                if (boxSize == 0)
                {
                    // Box extends to the end of the input
                    long inputLength = inputExtractorInput.getLength();
                    if (inputLength != -1)
                    {
                        // The size becomes the bytes left from the peek position, which already
                        // sits past the 8 header bytes, plus those 8 bytes. When the length is
                        // unknown the size stays 0 and the check below rejects the input.
                        boxSize = (inputLength - inputExtractorInput.getPeekPosition()) + headerSize;
                    }
                }
            }
            long headerLength = headerSize;
            // A size smaller than the box's own header is malformed and rejects the input
            // outright.
            if (boxSize < headerLength)
            {
                return false;
            }
            headerBytesRead += headerSize;
            // 'moov'
            if (boxType == 1836019574)
            {
                // This box's payload is not skipped, so the following passes walk its child boxes.
                // The limit grows by the box size so those children get scanned, but it never goes
                // past a known input length.
                limit += (int) boxSize;
                if (length != -1 && limit > length)
                {
                    limit = (int) length;
                }
            }
            else
            {
                // 'moof' or 'mvex'
                if (boxType == 1836019558 || boxType == 1836475768)
                {
                    // Meeting either type ends the scan and records that fact for the final
                    // comparison with isHeic.
                    checkedFileTypeBox = true;
                    break;
                }
                // A box that would end at or past the limit stops the scan without its payload
                // being peeked. With limit 1000, 8 header bytes counted and a 24-byte box, 8 + 24
                // - 8 = 24 stays below 1000, so scanning goes on.
                if ((headerBytesRead + boxSize) - headerLength >= limit)
                {
                    break;
                }
                int payloadSize = (int) (boxSize - headerLength);
                headerBytesRead += payloadSize;
                // 'ftyp'
                if (boxType == 1718909296)
                {
                    // An ftyp payload needs at least 8 bytes for the major brand and minor
                    // version; anything shorter rejects the input.
                    if (payloadSize < 8)
                    {
                        return false;
                    }
                    header.reset(payloadSize);
                    inputExtractorInput.peek(header.data, 0, payloadSize);
                    // Each 4-byte slot is checked in turn except slot 1; a 16-byte payload gives
                    // slots 0 to 3, so the major brand and two compatible brands are checked.
                    int brandCount = payloadSize / 4;
                    int index = 0;
                    while (index < brandCount)
                    {
                        if (index == 1)
                        {
                            // Skip the minor version
                            header.skipBytes(4);
                        }
                        else
                        {
                            int brand = header.readInt();
                            // Shifting right by 8 keeps the top three bytes of the value for the
                            // prefix test.
                            int brandPrefix = brand >>> 8;
                            // '3gp' prefix, or 'heic' when allowed
                            if (brandPrefix == 3368816 || (brand == 1751476579 && primaryMajor))
                            {
                                foundGoodFileType = true;
                                break;
                            }
                            int[] brands = COMPATIBLE_BRANDS;
                            boolean listed = false;
                            // 29 is the length of COMPATIBLE_BRANDS, so adding a brand there also
                            // needs this bound raised.
                            for (int i6 = 0; i6 < 29; i6++)
                            {
                                if (brands[i6] == brand)
                                {
                                    listed = true;
                                    break;
                                }
                            }
                            if (listed)
                            {
                                foundGoodFileType = true;
                                break;
                            }
                        }
                        index++;
                    }
                    // An ftyp with no accepted brand in any checked slot rejects the input at
                    // once.
                    if (!foundGoodFileType)
                    {
                        return false;
                    }
                }
                else
                {
                    if (payloadSize != 0)
                    {
                        // Other boxes are passed over by moving the peek position beyond their
                        // payload, which headerBytesRead already counts.
                        inputExtractorInput.skipPeek(payloadSize);
                    }
                }
            }
        }
        return foundGoodFileType && isHeic == checkedFileTypeBox;
    }

    /**
     * Does the reverse of unwrapValue. A value that ResultInspector reports as a failure becomes a
     * FailedResult holding that throwable; a success is wrapped with the completion in a
     * CallbackResult, or returned as is when completion is null.
     */
    public static final Object wrapResult(Object obj, CancelCallback completion)
    {
        Throwable failure = ResultInspector.exceptionOrNull(obj);
        if (failure == null)
        {
            return completion != null ? new CallbackResult(obj, completion) : obj;
        }
        else
        {
            return new FailedResult(failure);
        }
    }

    /**
     * Double quote, single quote and backslash get a backslash put before them, printable bytes 32
     * to 126 are copied, and bytes 7 to 13 take their own cases. Every other byte, all negative
     * ones included, becomes a backslash and three octal digits from its top 2, middle 3 and low 3
     * bits: 0xFF (-1) gives \377 and 1 gives \001.
     */
    public static String escapeBytes(ImmutableBytes bytes)
    {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++)
        {
            byte value = bytes.byteAt(i);
            if (value == 34)
            {
                sb.append("\\\"");
            }
            else if (value == 39)
            {
                sb.append("\\'");
            }
            else if (value != 92)
            {
                switch (value)
                {
                    case 7:
                        sb.append("");
                        break;
                    case 8:
                        sb.append("");
                        break;
                    case 9:
                        sb.append("");
                        break;
                    case 10:
                        sb.append("");
                        break;
                    case 11:
                        sb.append("");
                        break;
                    case 12:
                        sb.append("");
                        break;
                    case 13:
                        sb.append("");
                        break;
                    default:
                        if (value >= 32 && value <= 126)
                        {
                            sb.append((char) value);
                        }
                        else
                        {
                            // Octal escape
                            sb.append('\\');
                            // The mask of 3 matters because >>> first widens a negative byte to an
                            // int, which brings in extra high bits.
                            sb.append((char) (((value >>> 6) & 3) + 48));
                            sb.append((char) (((value >>> 3) & 7) + 48));
                            sb.append((char) ((value & 7) + 48));
                        }
                        break;
                }
            }
            else
            {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    /**
     * Substitutes each placeholder in {@code template} with an argument, in order. If there are
     * more arguments than placeholders, the unmatched arguments are appended to the end of the
     * message in square brackets.
     *
     * @param template a non-null template string.
     * @param args     the arguments to be substituted into the template. Arguments can be null.
     */
    public static String formatWithPlaceholders(@CheckForNull String template, @CheckForNull Object... args) {
        int placeholderStart;
        int templateStart = 0;
        // Arguments are converted in place, so a caller that passes its own array sees its
        // elements replaced by strings; a null args array throws NullPointerException here.
        for (int i = 0; i < args.length; i++) {
            args[i] = lenientToString(args[i]);
        }

        // Substitute the arguments into the placeholders
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateLength = template.length();
        int i;

        for (i = 0; i < args.length; i++) {
            placeholderStart = template.indexOf("", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
        }

        // The template text after the last substituted placeholder is always copied, even when no
        // placeholder was found.
        builder.append(template, templateStart, templateLength);

        // Append any extra arguments as "[X, Y, Z]"
        if (i < args.length) {
            // With three arguments and one placeholder, the second and third arguments are
            // appended as " [b, c]".
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Never lets a failing toString escape. Null gives the text null, and an exception is logged
     * at WARNING and replaced by a marker with the class name, identity hash and exception class.
     * The identity hash is used because it does not call the object's own hashCode, which could
     * throw as its toString did.
     */
    private static String lenientToString(@CheckForNull Object o) {
        if (o == null) {
            return "null";
        }
        try {
            return o.toString();
        } catch (Exception e) {
            // Default toString() behavior - see Object.toString()
            String objectToString =
                    o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for " + objectToString,
                            e);
            return "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
    }

    public static String emptyIfNull(@CheckForNull String string) {
        int code = PlatformInfo.code;
        return string == null ? "" : string;
    }

    /**
     * True only for null or zero length; a string made of spaces gives false.
     */
    public static boolean isBlankOrNull(@CheckForNull String string) {
        int code = PlatformInfo.code;
        return string == null || string.isEmpty();
    }

    /**
     * The argument must be a Releasable, or a ClassCastException follows. Anything that release
     * throws, checked or not, propagates as the same object rather than being wrapped.
     */
    @Override
    public void accept(Object obj) {
        try {
            ((Releasable) obj).release();
        }
        catch (Throwable throwable)
        {
            // rethrowUnchecked always throws, so this throw never runs; it only tells the compiler
            // that the method ends here.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The cast to a type variable is erased, so the original throwable, even a checked one, is
     * thrown without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }


    @Override
    public Object get() {
        ConfigFlag flag = ConfigFlags.current;
        // Each call goes through the shared supplier and resolves its value again; nothing is
        // cached here.
        return ConfigSupplier.shared.get().resolve();
    }

    @Override
    public MediaExtractor[] createExtractors()
    {
        // Each call returns a new array of new extractor instances, so callers never share
        // extractor objects.
        int i = ExtractorFlags.defaultFlags;
        return new MediaExtractor[]
        {
            new FragmentedExtractor(), new ContainerExtractor(), new StreamExtractor()
        };
    }
}
