package video.mp3.converter.ffmpeg.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video the tools work on, as the video selector finds it in the media store: path is where
 * the file is, uriString its media store uri, duration its length in ms.
 */
public class VideoMeta implements Parcelable {
    public String path;
    public String uriString;
    public long duration;

    public VideoMeta() {
    }

    protected VideoMeta(Parcel in) {
        path = in.readString();
        uriString = in.readString();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(uriString);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoMeta> CREATOR = new Creator<VideoMeta>() {
        @Override
        public VideoMeta createFromParcel(Parcel in) {
            return new VideoMeta(in);
        }

        @Override
        public VideoMeta[] newArray(int size) {
            return new VideoMeta[size];
        }
    };
}
