/*
 * Parses the AMF0 script payload of an FLV onMetaData tag and stores its duration and keyframe
 * table in public fields. parsePayload accepts only a string name "onMetaData" followed by an ECMA
 * array, then readEcmaArray and readAmf0Value walk the nested values recursively into maps, lists
 * and boxed values. Every path of parsePayload returns false, so results are read from the fields
 * rather than from the return value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlvMetadataParser extends TagPayloadReader {
    // Marks an unknown duration.
    public long durationUs = -9223372036854775807L;
    /**
     * Parallel arrays: index i holds one keyframe's time in microseconds and its byte position;
     * both stay empty unless a full table parses.
     */
    public long[] keyframeTimesUs = new long[0];
    public long[] keyframePositions = new long[0];

    public FlvMetadataParser() {
        super(new DummyTrackOutput());
    }

    @Override
    public final boolean parseHeader(ParsableByteArray data) {
        // The header is always accepted and no bytes are consumed.
        return true;
    }

    @Override
    public final boolean parsePayload(ParsableByteArray data, long timeUs) {
        int type = data.readUnsignedByte();
        // Type 2 is an AMF0 string, here the tag's name.
        if (type != 2) {
            return false;
        }

        String name = readAmf0String(data);

        if (!"onMetaData".equals(name)) {
            return false;
        }

        type = data.readUnsignedByte();
        // Type 8 is an ECMA array holding the metadata properties.
        if (type != 8) {
            return false;
        }

        Map<String, Object> values = readEcmaArray(data);
        Object duration = values.get("duration");
        // Seconds as a double: 12.5 becomes 12,500,000 microseconds; zero, negative or non-number
        // values keep the unknown marker.
        if (duration instanceof Double && ((double) duration) > 0) {
            durationUs = (long) ((double) duration * 1000000);
        }

        Object keyframes = values.get("keyframes");
        if (keyframes instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> keyframeValues = (Map<String, Object>) keyframes;
            Object positions = keyframeValues.get("filepositions");
            Object times = keyframeValues.get("times");
            // Missing or mismatched lists leave the earlier arrays in place.
            if (positions instanceof List && times instanceof List
                    && ((List<?>) positions).size() == ((List<?>) times).size()) {
                @SuppressWarnings("unchecked")
                List<Double> positionsList = (List<Double>) positions;
                @SuppressWarnings("unchecked")
                List<Double> timesList = (List<Double>) times;
                int length = timesList.size();
                keyframeTimesUs = new long[length];
                keyframePositions = new long[length];
                for (int i = 0; i < length; i++) {
                    Object time = timesList.get(i);
                    Object position = positionsList.get(i);
                    // A single non-Double entry empties both arrays, so a partial table is never
                    // kept.
                    if (time instanceof Double && position instanceof Double) {
                        keyframeTimesUs[i] = (long) ((double) time * 1000000);
                        keyframePositions[i] = (long) (double) position;
                    } else {
                        keyframeTimesUs = new long[0];
                        keyframePositions = new long[0];
                        // Not a list of doubles.
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public static HashMap<String, Object> readEcmaArray(ParsableByteArray data) {
        // Entries whose value type is unsupported are dropped, and a repeated key keeps its last
        // value.
        int count = data.readUnsignedIntToInt();
        HashMap<String, Object> array = new HashMap<>();
        for (int i = 0; i < count; i++) {
            String key = readAmf0String(data);
            Object value = readAmf0Value(data, data.readUnsignedByte());
            if (value != null) {
                array.put(key, value);
            }
        }
        return array;
    }

    public static Object readAmf0Value(ParsableByteArray data, int type) {
        switch (type) {
            // Eight bytes read as a long are reinterpreted as IEEE 754 double bits.
            case 0:
                // Number.
                return Double.longBitsToDouble(data.readLong());

            // Only the byte value 1 means true.
            case 1:
                // Boolean
                return data.readUnsignedByte() == 1;

            case 2:
                // String.
                return readAmf0String(data);

            case 3:
                // Object
                Map<String, Object> map = new HashMap<>();
                // Reads key and value pairs until value type 9, the object-end marker; the empty
                // key in front of that marker is consumed by readAmf0String first.
                while (true) {
                    String key = readAmf0String(data);
                    int valueType = data.readUnsignedByte();
                    if (valueType == 9) {
                        break;
                    }
                    Object value = readAmf0Value(data, valueType);
                    if (value != null) {
                        map.put(key, value);
                    }
                }
                return map;

            case 8:
                // ecma-array
                return readEcmaArray(data);

            case 10:
                // strict-array
                int count = data.readUnsignedIntToInt();
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    Object value = readAmf0Value(data, data.readUnsignedByte());
                    if (value != null) {
                        list.add(value);
                    }
                }
                return list;

            case 11:
                // Date
                Date time = new Date((long) (double) Double.valueOf(Double.longBitsToDouble(data.readLong())));
                // Skip the two trailing bytes.
                data.skipBytes(2);
                return time;

            // Returns null after reading only the type byte.
            default:
                // unsupported
                return null;
        }
    }

    public static String readAmf0String(ParsableByteArray data) {
        // A 16-bit length precedes the raw bytes, and cursor is saved before skipping so the
        // String spans them; a length of 10 over the tag name gives "onMetaData". The bytes are
        // decoded with the platform default charset.
        int length = data.readUnsignedShort();
        int cursor = data.position;
        data.skipBytes(length);
        return new String(data.data, cursor, length);
    }
}
