/*
 * Base activity that applies a stored language choice to its context, posts an event when
 * destroyed and offers suspend helpers for the media work of its subclasses. Each helper hands a
 * one-shot coroutine body to withContext on Dispatchers.getIO(), so the caller suspends while an
 * ffmpeg command runs, a file is probed into an AudioMeta, or bytes are copied between a file path
 * and the media store. Results come back through the caller's continuation, and the copy helpers
 * report failure as an empty path or a file uri instead of throwing.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import video.mp3.converter.ffmpeg.meta.AudioMeta;

public class BaseActivity extends LocalizedActivity {
    public static final int ZERO_INDEX = 0;

    public final String logTag = StringDecoder.decode(-12267501300850L);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Suspends the caller while FFmpegKit runs the command on the IO dispatcher, then resumes with
     * its session; the null continuation only makes a template, and invoke builds the running copy
     * through create.
     */
    public final Object exec(String cmd, Continuation<? super FFmpegSession> c) {
        return BuildersKt.withContext(Dispatchers.getIO(), new ExecCoroutine(cmd, null), c);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Index 0 uses the default locale; any other index reads LOCALES directly, so it must lie
        // inside that array.
        int languageIndex = LocaleUtils.getLanguageIndex(context);
        Locale locale = languageIndex == ZERO_INDEX ? LocaleUtils.getDefaultLocale() : LocaleUtils.LOCALES[languageIndex];
        // Wrapping before super makes this activity's resources resolve in the chosen locale.
        super.attachBaseContext(LocaleUtils.wrapContext(context, locale));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, so listeners hear of it once this activity is torn down.
        EventCenter.getInstance().post(StringDecoder.decode(-14084272467058L));
    }

    /** A failed command: closes its progress overlay, logs the message and shows it. */
    public final void reportFailure(DialogFragment overlay, String tag, String failureText) {
        // A null overlay is allowed, and dismissAllowingStateLoss lets this run even after the
        // activity state was saved.
        if (overlay != null) {
            overlay.dismissAllowingStateLoss();
        }
        Log.e(tag, failureText);
        ToastUtil.show(failureText);
    }

    public final void installLogCallback() {
        // FFmpegKitConfig keeps one statistics callback for the whole process, so the callback
        // built on this activity stays registered until another one replaces it.
        FFmpegKitConfig.enableStatisticsCallback(new FFmpegLogCallback(this));
    }

    /**
     * Hook for statistics that subclasses override; this base version does nothing with them.
     */
    public void onFfmpegStatistics(Statistics statistics) {
        StringDecoder.decode(-14037027826802L);
    }

    public final Object probeFormat(String path, AudioMeta audioMeta, Continuation<? super AudioMeta> c) {
        return BuildersKt.withContext(Dispatchers.getIO(), new ProbeFormatCoroutine(path, this, audioMeta, null), c);
    }

    /**
     * Resumes with the new media store uri, or with a file uri of oldPath if the copy failed; type
     * names the last folder, stringType is stored as the MIME type and name as the display name.
     */
    public final Object copyFileToMediaStore(String oldPath, String type, String stringType, String name, Continuation<? super Uri> c) {
        return BuildersKt.withContext(Dispatchers.getIO(), new CopyFileToMediaStoreCoroutine(oldPath, type, stringType, name, null), c);
    }

    /**
     * Resumes with the absolute path of a copy in the external cache directory, or with an empty
     * string on any failure.
     */
    public final Object copyMediaStoreToFile(Uri mediaStoreUri, Continuation<? super String> c) {
        return BuildersKt.withContext(Dispatchers.getIO(), new CopyMediaStoreToFileCoroutine(mediaStoreUri, null), c);
    }

    // Copies the media store entry into a new file in the external cache directory.
    private final class CopyMediaStoreToFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        private final Uri uri;

        public CopyMediaStoreToFileCoroutine(Uri uri, Continuation<? super CopyMediaStoreToFileCoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.uri = uri;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new CopyMediaStoreToFileCoroutine(uri, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((CopyMediaStoreToFileCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Context context = BaseActivity.this.getApplicationContext();
            Uri sourceUri = uri;
            String path;
            try {
                // The name is the current time in milliseconds plus .mp4 whatever the source type,
                // so two copies started in the same millisecond target the same file.
                File targetFile = new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".mp4");

                try (InputStream is = context.getContentResolver().openInputStream(sourceUri);
                     FileOutputStream os = new FileOutputStream(targetFile)) {
                    byte[] buffer = new byte[2048];
                    int length;
                    // Copies 2048-byte chunks until read returns -1; try-with-resources closes
                    // both streams even if a read or write throws.
                    while ((length = is.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                }
                path = targetFile.getAbsolutePath();
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception, including a failed open, turns into an empty string, which
                // callers must check before using the path.
                path = "";
            }
            return path;
        }
    }

    // Copies the file into the music collection; falls back to the file's own uri on failure.
    private final class CopyFileToMediaStoreCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        private final String type;
        private final String stringType;
        private final String name;
        private final String oldPath;

        public CopyFileToMediaStoreCoroutine(String oldPath, String type, String stringType, String name, Continuation<? super CopyFileToMediaStoreCoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.oldPath = oldPath;
            this.type = type;
            this.stringType = stringType;
            this.name = name;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new CopyFileToMediaStoreCoroutine(oldPath, type, stringType, name, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((CopyFileToMediaStoreCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Context context = BaseActivity.this;
            String sourcePath = oldPath;

            Uri uri;
            // Stays null until a row exists, so the catch below deletes only a row this run
            // created.
            Uri insertedUri = null;

            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, stringType);
                values.put(MediaStore.Audio.Media.IS_MUSIC, true);
                // Places the entry under the Music directory, then a fixed folder name, then type;
                // with type "mp3" the file lands in a subfolder named mp3.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + File.separator + "mp3Converter" + File.separator + type);
                values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "mp3Converter");

                ContentResolver resolver = context.getContentResolver();
                try {
                    // A failed insert is reported and retried once with the current time in
                    // milliseconds appended to the name, so "song" becomes "song" followed by
                    // those digits.
                    uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    // Retry with a unique display name.
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, name + System.currentTimeMillis());
                    // If the retry throws too, the outer catch runs with insertedUri still null
                    // and the file uri is returned.
                    uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                }
                insertedUri = uri;

                try (OutputStream mediaStoreOutputStream = resolver.openOutputStream(uri);
                     FileInputStream ostream = new FileInputStream(sourcePath)) {
                    byte[] buffer = new byte[2048];

                    int length;
                    do {
                        length = ostream.read(buffer);
                        if (-1 != length) {
                            mediaStoreOutputStream.write(buffer, 0, length);
                            mediaStoreOutputStream.flush();

                        }
                    } while (-1 != length);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
                // Removes the row this run inserted, so a failed copy leaves no empty media entry
                // behind.
                if (insertedUri != null) {
                    try {
                        context.getContentResolver().delete(insertedUri, null, null);
                    } catch (Exception deleteEx) {
                        deleteEx.printStackTrace();
                    }
                }
                // Falls back to a file uri of the source, so the caller still receives a uri
                // pointing at the data.
                uri = Uri.fromFile(new File(sourcePath));
            }

            return uri;
        }
    }
}
