package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A group of {@link TrackFormat}s identified by an id.
 */
public final class TrackGroup {

  /** An identifier for the track group. */
  public final String id;

  /** The type of the tracks in the group, derived from the first format. */
  public final int type;

  public final TrackFormat[] formats;

  // Lazily initialized hashcode.
  public int cachedHashCode;

  /**
   * @param formats The track formats. At least one {@link TrackFormat} must be provided.
   */
  public TrackGroup(String id, TrackFormat... formats) {
    this.id = id;
    // The varargs array is stored as given. Changing it later alters equality and can leave a
    // stale cached hash.
    this.formats = formats;
    // An empty formats array fails here with ArrayIndexOutOfBoundsException. When the MIME type
    // gives -1, the codecs string is tried instead.
    int trackType = TrackTypes.getTrackType(formats[0].sampleMimeType);
    if (trackType == -1) {
      trackType = TrackTypes.getTrackType(formats[0].codecs);
    }
    this.type = trackType;
    // The language is compared with "und", but the result is not used.
    String language = formats[0].language;
    if (language != null) {
      language.equals("und");
    }
    Objects.requireNonNull(formats[0]);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || TrackGroup.class != obj.getClass()) {
      return false;
    }
    TrackGroup other = (TrackGroup) obj;
    // Formats are compared element by element, in order.
    return id.equals(other.id)
        && Arrays.equals(formats, other.formats);
  }

  @Override
  public int hashCode() {
    // A value of 0 means "not yet computed", so a real hash of 0 is recomputed on every call.
    if (cachedHashCode == 0) {
      int result = HashCodes.combine(id, 527, 31);
      cachedHashCode = Arrays.hashCode(formats) + result;
    }
    return cachedHashCode;
  }

}
