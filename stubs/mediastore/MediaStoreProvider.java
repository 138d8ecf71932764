/*
 * Stand-in for Android's media store (authority "media"), which the host device provides and
 * Robolectric does not: rows in SQLite, files under the external storage folder. It serves the
 * calls the app makes: insert (with RELATIVE_PATH and DISPLAY_NAME, or an existing _data path),
 * query, update, delete and opening an item's file. Like the device's media scanner, a query
 * first fills in each row's size and duration (from Debian's ffprobe) once its file has content.
 * The start command and the tests register it.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    private static final String TABLE = "files";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "mediastore.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                        + " title TEXT, mime_type TEXT, media_type INTEGER, relative_path TEXT, bucket_display_name TEXT,"
                        + " bucket_id INTEGER, is_music INTEGER, is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER,"
                        + " width INTEGER, height INTEGER, _size INTEGER DEFAULT 0, duration INTEGER DEFAULT 0, album TEXT,"
                        + " artist TEXT, date_added INTEGER, date_modified INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The media type a collection uri stands for: 1 image, 2 audio, 3 video, 0 every file. */
    private static int mediaType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.contains("audio")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        } else if (segments.contains("video")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        } else if (segments.contains("images")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }
        return 0;
    }

    /** The row id at the end of an item uri, or -1 for a collection. */
    private static long itemId(Uri uri) {
        try {
            return Long.parseLong(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The uri's rows: its collection, narrowed to its item and to the caller's selection. */
    private static String where(Uri uri, String selection) {
        // Only the media type and the trailing id narrow the rows here. The volume segment of the
        // uri (external, internal) is ignored, so every volume shares one table, whereas the
        // device's media store keeps each volume's items apart.
        StringBuilder where = new StringBuilder("1");
        if (mediaType(uri) != 0) {
            where.append(" AND media_type=").append(mediaType(uri));
        }
        if (itemId(uri) >= 0) {
            where.append(" AND _id=").append(itemId(uri));
        }
        if (selection != null && !selection.isEmpty()) {
            where.append(" AND (").append(selection).append(")");
        }
        return where.toString();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        String data = row.getAsString(MediaStore.MediaColumns.DATA);
        File file;
        if (data != null) {
            file = new File(data);
        } else {
            String relativePath = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            file = new File(new File(Environment.getExternalStorageDirectory(), relativePath == null ? "" : relativePath), name);
            file.getParentFile().mkdirs();
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        }
        if (name == null) {
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        }
        row.put(MediaStore.MediaColumns.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
        // As on a device, the bucket is the file's folder, whatever the caller put there.
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile() == null ? "" : file.getParentFile().getName());
        String bucket = file.getParentFile() == null ? "" : file.getParentFile().getAbsolutePath();
        row.put("bucket_id", bucket.hashCode());
        int type = mediaType(uri);
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, type);
        long now = System.currentTimeMillis() / 1000;
        row.put(MediaStore.MediaColumns.DATE_ADDED, now);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        long id = helper.getWritableDatabase().insertOrThrow(TABLE, null, row);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan(uri);
        return helper.getReadableDatabase().query(TABLE, projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"_data"}, where(uri, selection), selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        return helper.getWritableDatabase().delete(TABLE, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"mime_type"}, where(uri, null), null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"_data"}, where(uri, null), null, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** Fills in size and duration for rows whose file has content but that were not scanned yet. */
    private void scan(Uri uri) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try (Cursor cursor = db.query(TABLE, new String[]{"_id", "_data", "_size"}, where(uri, "duration=0 OR _size=0"), null, null, null, null)) {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(1));
                if (!file.isFile() || file.length() == 0 || file.length() == cursor.getLong(2)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.SIZE, file.length());
                String[] probe = probe(file);
                if (probe.length > 0 && !probe[0].isEmpty()) {
                    values.put(MediaStore.MediaColumns.DURATION, Math.round(Double.parseDouble(probe[0]) * 1000));
                }
                if (probe.length > 2) {
                    values.put(MediaStore.MediaColumns.WIDTH, Integer.parseInt(probe[1]));
                    values.put(MediaStore.MediaColumns.HEIGHT, Integer.parseInt(probe[2]));
                }
                db.update(TABLE, values, "_id=?", new String[]{cursor.getString(0)});
            }
        }
    }

    /** Duration in seconds, then width and height of the first video stream if there is one. */
    private static String[] probe(File file) {
        try {
            Process process = new ProcessBuilder(System.getProperty("ffmpegkit.ffprobe", "ffprobe"), "-v", "error",
                    "-show_entries", "format=duration:stream=width,height", "-of", "csv=p=0", file.getAbsolutePath())
                    .redirectErrorStream(true).start();
            String duration = "";
            String size = null;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim().replaceAll(",+$", "");
                    if (line.matches("\\d+,\\d+") && size == null) {
                        size = line;
                    } else if (line.matches("[\\d.]+")) {
                        duration = line;
                    }
                }
            }
            process.waitFor();
            return size == null ? new String[]{duration} : (duration + "," + size).split(",");
        } catch (Exception e) {
            return new String[0];
        }
    }
}
