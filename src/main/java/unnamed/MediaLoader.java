package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's media store for the lists of the app: one loader for the app, set to the
 * media type it lists (1 images, 2 audio, 3 video).
 */
public final class MediaLoader {
    private static MediaLoader instance;

    public static final Uri contentUri = MediaStore.Files.getContentUri("external");
    public static final String[] projection = {
            MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION, MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.MediaColumns.DATE_ADDED};

    public final Context context;
    public int mediaType = 2;

    /** Called with a query's items on the main thread. */
    public interface LoadCallback<T> {
        void onComplete(java.util.List<T> list, int code, boolean more);
    }

    private MediaLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MediaLoader getInstance(Context context) {
        // One loader per application.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MediaLoader(context);
        }
        return instance;
    }

    /** The rows of the loader's media type. */
    public static String selectionOf(MediaLoader loader) {
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
    }

    public static String[] selectionArgsOf(MediaLoader loader) {
        int type = loader.mediaType == 1 ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : loader.mediaType == 3 ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        return new String[]{String.valueOf(type)};
    }

    /** On Android 10 the media store's file paths are not to be opened; items go by their uri. */
    public static boolean usePathFromId() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    public static String pathFromId(long id) {
        return ContentUris.withAppendedId(contentUri, id).toString();
    }

    /** Loads a page of a folder's items on a background thread; pages hold 30 items. */
    public void loadMedia(long folderId, int page, LoadCallback<AudioMedia> callback) {
        new MediaLoadTask(this, folderId, 30, page, callback).execute(new Void[0]);
    }

    /**
     * The items of the loader's type in a bucket (-1: every bucket), newest first, with the rows
     * the lists leave out (no length, or no size for anything but images) left out.
     */
    public List<AudioMedia> queryMedia(long bucketId) {
        String selection = selectionOf(this) + (bucketId == -1 ? "" : " AND bucket_id=?");
        String[] baseArgs = selectionArgsOf(this);
        String[] args = bucketId == -1 ? baseArgs : new String[]{baseArgs[0], String.valueOf(bucketId)};
        String[] columns = new String[projection.length + 2];
        System.arraycopy(projection, 0, columns, 0, projection.length);
        columns[projection.length] = MediaStore.MediaColumns.BUCKET_ID;
        columns[projection.length + 1] = MediaStore.MediaColumns.BUCKET_DISPLAY_NAME;
        List<AudioMedia> items = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(contentUri, columns, selection, args, "_id DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String filePath = cursor.getString(1);
                long size = cursor.getLong(5);
                long duration = cursor.getLong(6);
                if (!isValidPath(filePath) || duration <= 0 || (mediaType != 1 && size == 0)) {
                    continue;
                }
                AudioMedia media = new AudioMedia(id, usePathFromId() ? pathFromId(id) : filePath, filePath, cursor.getString(8),
                        cursor.getString(7), size, cursor.getString(2), cursor.getInt(3), cursor.getInt(4), duration, cursor.getLong(9));
                media.bucketId = cursor.getLong(projection.length);
                media.bucketName = cursor.getString(projection.length + 1);
                items.add(media);
            }
        }
        return items;
    }

    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path);
    }
}
