package unnamed;

import android.content.ContentUris;
import android.provider.MediaStore;

import java.io.File;

/**
 * One media store item as the lists show it: path is what the tools open (the content uri where
 * the media store's file path is not to be used), filePath the file itself, uri its media store uri.
 */
public final class AudioMedia {
    public final long id;
    public String path;
    public String filePath;
    public final String uri;
    public String name;
    public final String artist;
    public final String album;
    public final long size;
    public final String mimeType;
    public final int width;
    public final int height;
    /** Length in ms. */
    public final long duration;
    public final long dateAdded;
    public boolean selected;
    /** The media store folder the item is in. */
    public long bucketId;
    public String bucketName;

    public AudioMedia(long id, String path, String filePath, String artist, String album, long size, String mimeType,
                      int width, int height, long duration, long dateAdded) {
        this.id = id;
        this.path = path;
        this.filePath = filePath;
        this.name = new File(filePath).getName();
        this.uri = ContentUris.withAppendedId(mimeType != null && mimeType.startsWith("video")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
        this.artist = artist;
        this.album = album;
        this.size = size;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.dateAdded = dateAdded;
    }

    public String mimeType() {
        return mimeType;
    }

    /** The file format (mp3, wav...), from the MIME type or else the file name. */
    public String getFormat() {
        String format = MimeUtils.formatFromMimeType(mimeType);
        return format != null ? format : android.webkit.MimeTypeMap.getFileExtensionFromUrl(name);
    }
}
