package video.mp3.converter.ffmpeg.meta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video the tools work on, as the video selector finds it in the media store: path is where
 * the file is, uriString its media store uri, duration its length in ms, folderName its folder.
 */
public class VideoMeta implements Parcelable {
    public long id;
    public String title;
    public String path;
    public String uriString;
    public long size;
    public long duration;
    public long dateAdded;
    public String folderName;

    public VideoMeta() {
    }

    protected VideoMeta(Parcel in) {
        id = in.readLong();
        title = in.readString();
        path = in.readString();
        uriString = in.readString();
        size = in.readLong();
        duration = in.readLong();
        dateAdded = in.readLong();
        folderName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(uriString);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeLong(dateAdded);
        dest.writeString(folderName);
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
