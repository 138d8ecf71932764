/*
 * Carries the settings of one output file as plain fields with getters and setters, and flattens
 * them into a Parcel so a screen can hand them to a sheet or another screen. The public
 * constructor sets only the name, format and bitrate. The field initialisers give a 44100 sample
 * rate and a volume of 1, while quality, fades and duration start at 0 and the tags at null. The
 * Parcel constructor reads the twelve fields in the order writeToParcel writes them, ending with
 * the duration, so both must change together.
 */
package video.mp3.converter.ffmpeg.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The output settings of one conversion: file name, format, bitrate ("128 CBR", "190 VBR"...),
 * sample rate, quality (0 normal, 1 high, 2 ultra), volume, fade in and out in seconds, the tags,
 * and the length in ms. Travels as the argument or extra "AudioModel".
 */
public class AudioModel implements Parcelable {
    private String fileName;
    private String format;
    private String bitrate;
    /**
     * Default sample rate, kept as text; a model rebuilt from a Parcel replaces it with whatever
     * was written, which may be null.
     */
    private String frequency = "44100";
    private int quality;
    private float volume = 1f;
    /**
     * Fade lengths are whole seconds, and both start at 0.
     */
    private int fadeIn;
    private int fadeOut;
    private String artist;
    private String album;
    private String genre;
    private long duration;

    /**
     * ConverterActivity calls this with a name such as clip.mp3, format MP3 and bitrate 128 CBR
     * when the video has no model yet.
     */
    public AudioModel(String fileName, String format, String bitrate) {
        this.fileName = fileName;
        this.format = format;
        this.bitrate = bitrate;
    }

    protected AudioModel(Parcel in) {
        fileName = in.readString();
        format = in.readString();
        bitrate = in.readString();
        frequency = in.readString();
        quality = in.readInt();
        volume = in.readFloat();
        fadeIn = in.readInt();
        fadeOut = in.readInt();
        artist = in.readString();
        album = in.readString();
        genre = in.readString();
        // Duration is the last value read, matching its last place in writeToParcel.
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(format);
        dest.writeString(bitrate);
        dest.writeString(frequency);
        dest.writeInt(quality);
        dest.writeFloat(volume);
        dest.writeInt(fadeIn);
        dest.writeInt(fadeOut);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeString(genre);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by reflection under this exact name when the model is read back from fragment
     * arguments or an Intent extra; newArray backs typed arrays of models.
     */
    public static final Creator<AudioModel> CREATOR = new Creator<AudioModel>() {
        @Override
        public AudioModel createFromParcel(Parcel in) {
            return new AudioModel(in);
        }

        @Override
        public AudioModel[] newArray(int size) {
            return new AudioModel[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getFadeIn() {
        return fadeIn;
    }

    public void setFadeIn(int fadeIn) {
        this.fadeIn = fadeIn;
    }

    public int getFadeOut() {
        return fadeOut;
    }

    public void setFadeOut(int fadeOut) {
        this.fadeOut = fadeOut;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        // Leaves out the artist, album and genre tags and the duration.
        return "AudioModel{fileName=" + fileName + ", format=" + format + ", bitrate=" + bitrate + ", frequency=" + frequency
                + ", quality=" + quality + ", volume=" + volume + ", fadeIn=" + fadeIn + ", fadeOut=" + fadeOut + "}";
    }
}
