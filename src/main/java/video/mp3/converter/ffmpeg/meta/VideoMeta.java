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
    private String filePath;
    /** The output settings chosen for this video, if any. */
    public AudioModel audioModel;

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
        audioModel = in.readParcelable(AudioModel.class.getClassLoader());
        filePath = in.readString();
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
        dest.writeParcelable(audioModel, flags);
        dest.writeString(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The video's media store uri, or its path where that is the uri. */
    public String getUri() {
        return uriString != null ? uriString : path;
    }

    /** The video's local file: the copy made from its uri, or its path where that is a file. */
    public String getFilePath() {
        return filePath != null ? filePath : path != null && !path.startsWith("content://") ? path : null;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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
