/*
 * Holds one audio file's identity, location, type, length, size, display colour and volume as
 * plain fields with getters and setters, and flattens them into a Parcel so screens can pass it
 * along. The Parcel constructor reads the twelve fields in exactly the order writeToParcel writes
 * them. A new field must be written and read at the same position in both, or every field after it
 * is read wrongly. MergeView uses the colour as an index into ColorPicker.COLORS and the duration
 * as each clip's share of the timeline.
 */
package video.mp3.converter.ffmpeg.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audio file the tools work on: where it is, what it is, and the colour and volume a screen
 * gives it. Travels between screens as the Intent extra "AudioMeta" (or a list, "AudioMetaList").
 */
public class AudioMeta implements Parcelable {
    private long id;
    private String name;
    private String path;
    private String uri;
    private String mimeType;
    private String format;
    private long duration;
    private long size;
    private int color;
    /**
     * Starts at 1, so a meta built with the no-argument constructor plays at full volume; one read
     * from a Parcel takes the written value instead.
     */
    private float volume = 1f;
    private String frequency;
    private String bitrate;

    public AudioMeta() {
    }

    /**
     * Only CREATOR calls this. readString gives back null where writeString stored a null, so
     * unset text fields stay null across the trip.
     */
    protected AudioMeta(Parcel in) {
        id = in.readLong();
        name = in.readString();
        path = in.readString();
        uri = in.readString();
        mimeType = in.readString();
        format = in.readString();
        duration = in.readLong();
        size = in.readLong();
        color = in.readInt();
        volume = in.readFloat();
        frequency = in.readString();
        bitrate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(uri);
        dest.writeString(mimeType);
        dest.writeString(format);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeInt(color);
        dest.writeFloat(volume);
        dest.writeString(frequency);
        dest.writeString(bitrate);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this public static field by exactly this name; Android looks it up by
     * reflection to rebuild an AudioMeta from an Intent extra.
     */
    public static final Creator<AudioMeta> CREATOR = new Creator<AudioMeta>() {
        @Override
        public AudioMeta createFromParcel(Parcel in) {
            return new AudioMeta(in);
        }

        @Override
        public AudioMeta[] newArray(int size) {
            return new AudioMeta[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /** Length in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    @Override
    public String toString() {
        // Covers identity, location, type, length and size only; colour, volume, frequency and
        // bitrate are left out of the text.
        return "AudioMeta{id=" + id + ", name=" + name + ", path=" + path + ", uri=" + uri + ", mimeType=" + mimeType
                + ", format=" + format + ", duration=" + duration + ", size=" + size + "}";
    }
}
