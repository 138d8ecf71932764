/*
 * Reads a script tag whose first value is the string onMetaData, followed by an ECMA array, and
 * pulls out the duration and the keyframe index. readValue decodes one typed value recursively
 * from its type byte, using readString and readEcmaArray, and advances the shared ByteParser
 * position as it goes. The results stay in the three public fields for the caller to read after
 * parseScriptTag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScriptTagReader extends FlvTagReader {

  public long durationUs = -9223372036854775807L;
  public long[] keyframeTimesUs = new long[0];
  public long[] keyframePositions = new long[0];

  public ScriptTagReader() {
    super(new PlaceholderOutput());
  }

  /**
   * Type 0 is an 8-byte double and type 1 a boolean that is true only for byte 1. Type 2 is a
   * string, 3 is key/value pairs up to an end marker, 8 a counted map, 10 a counted list and 11 a
   * date. Any other type returns null without reading more bytes.
   */
  public static Object readValue(ByteParser parsableByteArray, int type) {
    if (type != 0) {
      if (type != 1) {
        if (type != 2) {
          if (type != 3) {
            if (type != 8) {
              if (type != 10) {
                if (type != 11) {
                  return null;
                }
                // Reads an 8-byte double of milliseconds and truncates it to a long for Date. The
                // two bytes after it are skipped.
                Date date = new Date((long) Double.valueOf(Double.longBitsToDouble(parsableByteArray.readLong())).doubleValue());
                parsableByteArray.skipBytes(2);
                return date;
              }
              // Each list entry carries its own type byte, and null results are dropped, so the
              // list can be shorter than count.
              int count = parsableByteArray.readUnsignedIntToInt();
              ArrayList arrayList = new ArrayList(initialCapacity(parsableByteArray, count));
              for (int i = 0; i < count; i++) {
                Object value = readValue(parsableByteArray, parsableByteArray.readUnsignedByte());
                if (value != null) {
                  arrayList.add(value);
                }
              }
              return arrayList;
            }
            // Counted name/value pairs, read the same way as readEcmaArray; entries whose value is
            // null are left out.
            int entryCount = parsableByteArray.readUnsignedIntToInt();
            HashMap hashMap = new HashMap(initialCapacity(parsableByteArray, entryCount));
            for (int i = 0; i < entryCount; i++) {
              String key = readString(parsableByteArray);
              Object value = readValue(parsableByteArray, parsableByteArray.readUnsignedByte());
              if (value != null) {
                hashMap.put(key, value);
              }
            }
            return hashMap;
          }
          // This form has no count: key and type pairs are read until type byte 9 ends it. The key
          // read just before that marker is discarded.
          HashMap hashMap2 = new HashMap();
          while (true) {
            String key = readString(parsableByteArray);
            int nextType = parsableByteArray.readUnsignedByte();
            if (nextType == 9) {
              return hashMap2;
            }
            Object value = readValue(parsableByteArray, nextType);
            if (value != null) {
              hashMap2.put(key, value);
            }
          }
        } else {
          return readString(parsableByteArray);
        }
      } else {
        // Any byte other than 1 reads as false.
        boolean result = true;
        if (parsableByteArray.readUnsignedByte() != 1) {
          result = false;
        }
        return Boolean.valueOf(result);
      }
    } else {
      return Double.valueOf(Double.longBitsToDouble(parsableByteArray.readLong()));
    }
  }

  public static HashMap<String, Object> readEcmaArray(ByteParser parsableByteArray) {
    int count = parsableByteArray.readUnsignedIntToInt();
    HashMap<String, Object> hashMap = new HashMap<>(initialCapacity(parsableByteArray, count));
    for (int i = 0; i < count; i++) {
      String key = readString(parsableByteArray);
      Object value = readValue(parsableByteArray, parsableByteArray.readUnsignedByte());
      if (value != null) {
        hashMap.put(key, value);
      }
    }
    return hashMap;
  }

  /**
   * Caps the preallocated capacity at the bytes left, so a large count in the data can't force a
   * huge allocation. For example, a count of 1000 with 40 bytes remaining gives 40. The outer max
   * keeps the result at zero or above.
   */
  private static int initialCapacity(ByteParser parsableByteArray, int count) {
    int remaining = parsableByteArray.data.length - parsableByteArray.position;
    return Math.max(0, Math.min(count, remaining));
  }

  /**
   * Reads a 2-byte unsigned length and moves the position past that many bytes before building the
   * String from the start offset, using the platform default charset.
   */
  public static String readString(ByteParser parsableByteArray) {
    int length = parsableByteArray.readUnsignedShort();
    int start = parsableByteArray.position;
    parsableByteArray.skipBytes(length);
    return new String(parsableByteArray.data, start, length);
  }

  /**
   * Accepts every tag without looking at it.
   */
  @Override
  public final boolean canParse(ByteParser parsableByteArray) {
    return true;
  }

  @Override
  public final boolean parseScriptTag(ByteParser parsableByteArray, long timeUs) {
    // The first value must be a string (type 2) equal to onMetaData, and the second an ECMA array
    // (type 8). Otherwise the method returns false and leaves the fields unchanged.
    if (parsableByteArray.readUnsignedByte() != 2) {
      return false;
    }
    if (!"onMetaData".equals(readString(parsableByteArray))) {
      return false;
    }
    if (parsableByteArray.readUnsignedByte() != 8) {
      return false;
    }
    HashMap<String, Object> ecmaArray = readEcmaArray(parsableByteArray);
    Object duration = ecmaArray.get("duration");
    // Only a positive double is used, scaled by one million, so 12.5 becomes 12500000. Any other
    // value keeps the earlier durationUs.
    if (duration instanceof Double) {
      double doubleValue = (double) ((Double) duration).doubleValue();
      if (doubleValue > 0.0d) {
        this.durationUs = (long) (doubleValue * 1000000.0d);
      }
    }
    Object keyframes = ecmaArray.get("keyframes");
    if (keyframes instanceof Map) {
      Map map = (Map) keyframes;
      Object positions = map.get("filepositions");
      Object times = map.get("times");
      if (positions instanceof List) {
        if (times instanceof List) {
          List list = (List) positions;
          List list2 = (List) times;
          // Times are paired with file positions up to the shorter list, so extra entries in the
          // longer one are ignored.
          int size = Math.min(list.size(), list2.size());
          this.keyframeTimesUs = new long[size];
          this.keyframePositions = new long[size];
          for (int i = 0; i < size; i++) {
            Object position = list.get(i);
            Object time = list2.get(i);
            // A non-double in either list empties both arrays, so no partial index is kept.
            if (!(time instanceof Double) || !(position instanceof Double)) {
              this.keyframeTimesUs = new long[0];
              this.keyframePositions = new long[0];
              break;
            }
            // Times are scaled by a million and truncated, and positions are truncated to long.
            // For example, time 2.5 and position 1024.0 give 2500000 and 1024.
            this.keyframeTimesUs[i] = (long) (((Double) time).doubleValue() * 1000000.0d);
            this.keyframePositions[i] = ((Double) position).longValue();
          }
        }
      }
    }
    // Returns false on every path; callers read the parsed values from the fields.
    return false;
  }

}
