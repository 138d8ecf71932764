package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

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
        if (instance == null) {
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

    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path);
    }
}
