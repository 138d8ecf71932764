/*
 * Queries the media content provider in the background for items in one bucket, turning matching
 * rows into AudioMedia objects and handing them to the callback on completion. On API levels above
 * 28 the bucket filter is added to the SQL selection; on older levels rows are kept only when
 * their path contains the bucket name. A row must also have a valid path, a MIME type matching
 * loader.mediaType, a positive duration and, except for mediaType 1, a nonzero size. A query
 * exception or a null cursor yields null, and the callback is then not called.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class MediaQueryTask extends AsyncTask2 {
    public final String bucketName;
    public final MediaLoader loader;
    public final MediaLoader.LoadCallback callback;

    public MediaQueryTask(
            final MediaLoader argLoader,
            final String argBucketName,
            final MediaLoader.LoadCallback argCallback
    ) {
        this.loader = argLoader;
        this.bucketName = argBucketName;
        this.callback = argCallback;
    }

    @Override
    public final Object doInBackground(Object[] args) {
        Cursor cursor = null;
        try {

            if (Build.VERSION.SDK_INT > 28) {
                String selection = MediaLoader.selectionOf(loader) + " AND bucket_display_name=?";
                String[] selectionArgs = MediaLoader.selectionArgsOf(loader);
                // One extra slot is appended so that bucketName binds to the "?" added to the
                // selection.
                String[] newSelectionArgs = Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
                newSelectionArgs[newSelectionArgs.length - 1] = bucketName;
                // Sorted by _id descending, so rows arrive newest id first.
                cursor = loader.context.getContentResolver().query(MediaLoader.contentUri, MediaLoader.projection, selection, newSelectionArgs, "_id DESC");
            } else {
                cursor = loader.context.getContentResolver().query(MediaLoader.contentUri, MediaLoader.projection, MediaLoader.selectionOf(loader), MediaLoader.selectionArgsOf(loader), "_id DESC");
            }

            if (cursor != null) {
                ArrayList<AudioMedia> audioList = new ArrayList<>();

                // Iteration starts only when rows exist, so moveToFirst is never called on an
                // empty cursor.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaLoader.projection[0]));
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaLoader.projection[1]));

                        // The stored pretty path is the raw path unless usePathFromId is true, in
                        // which case it is rebuilt from the id.
                        String prettyPath = path;
                        if (MediaLoader.usePathFromId()) {
                            prettyPath = MediaLoader.pathFromId(id);
                        }

                        if (MediaLoader.isValidPath(path)) {

                            // On 29 and above the SQL already filtered by bucket, so no path test
                            // is done.
                            if (Build.VERSION.SDK_INT >= 29 || path.contains(bucketName)) {

                                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaLoader.projection[2]));
                                // A null or empty MIME type becomes image/jpeg, which keeps
                                // startsWith below from failing and makes such rows count as
                                // images.
                                if (TextUtils.isEmpty(mimeType)) {
                                    mimeType = "image/jpeg";
                                }

                                // mediaType 1 keeps images, 3 videos and 2 audio; any other value
                                // accepts every MIME type.
                                if (loader.mediaType == 1 ? mimeType.startsWith("image")
                                        : loader.mediaType == 3 ? mimeType.startsWith("video")
                                        : loader.mediaType != 2 || mimeType.startsWith("audio")) {
                                    int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaLoader.projection[3]));
                                    int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaLoader.projection[4]));
                                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaLoader.projection[5]));
                                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaLoader.projection[6]));
                                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaLoader.projection[7]));
                                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaLoader.projection[8]));
                                    long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaLoader.projection[9]));

                                    // For example, a row with size 0 and duration 5 is kept only
                                    // when mediaType is 1, while any row with duration 0 is
                                    // dropped.
                                    if ((loader.mediaType == 1 || size != 0) && duration > 0) {
                                        AudioMedia audio = new AudioMedia(id, prettyPath, path, artist, album, size, mimeType, width, height, duration, dateAdded);
                                        audioList.add(audio);
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
                // The flag reflects the cursor's row count, not the list, so a bucket whose rows
                // are all filtered out reports true with an empty list.
                return new QueryResult(cursor.getCount() > 0, audioList);
            }
        } catch (Exception e) {
            // The exception is only logged; control falls through to return null.
            e.printStackTrace();
            Uri uri = MediaLoader.contentUri;
            e.getMessage();
        } finally {
            // Runs on every path, including after the return above, so the cursor is closed once
            // the result is built.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        // The callback receives the items, 0 and the row flag, and is skipped when the query
        // produced no result.
        QueryResult result = (QueryResult) o;
        if (callback != null && result != null) {
            callback.onComplete(result.items, 0, result.hasItems);
        }
    }

}
