/*
 * Drives BaseActivity's FFmpeg, probing and media store helpers on a MainActivity built by
 * Robolectric, using a registered media store and TestMedia files in a temporary folder. Each
 * asynchronous helper is wrapped in TestMedia.await, which hands it a callback and returns the
 * value that callback receives. The checks cover a real conversion and its statistics, the error
 * output of a failing command, how argument strings are split, probing, a media store round trip,
 * and the fallback when no media store is present.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.SessionState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import video.mp3.converter.TestMedia;
import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.MainActivity;

/** BaseActivity's work methods, run through a screen of the app as its tools run them. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        TestMedia.registerMediaStore();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void execConvertsThroughFfmpegAndReportsStatistics() throws Exception {
        // The space in the name checks that a quoted path reaches FFmpeg as one argument.
        File in = TestMedia.tone(folder.newFile("in tone.wav"), 3);
        File out = new File(folder.getRoot(), "out.mp3");
        activity.installLogCallback();
        FFmpegSession session = TestMedia.await(c -> activity.exec("-hide_banner -i \"" + in + "\" -vn -acodec libmp3lame -b:a 128k \"" + out + "\"", c));

        assertTrue(ReturnCode.isSuccess(session.getReturnCode()));
        assertEquals(SessionState.COMPLETED, session.getState());
        assertTrue(out.length() > 0);
        assertFalse(session.getAllStatistics().isEmpty());
        // The last statistics time passes 2000 ms of a 3 s tone, so progress was reported close to
        // the end.
        assertTrue(session.getAllStatistics().getLast().getTime() > 2000);
        // installLogCallback must leave a global statistics callback set.
        assertNotNull(FFmpegKitConfig.globalStatisticsCallbackFunction);
    }

    @Test
    public void aFailingCommandKeepsItsErrorOnTheSession() throws Exception {
        FFmpegSession session = TestMedia.await(c -> activity.exec("-i \"" + new File(folder.getRoot(), "missing.wav") + "\" out.mp3", c));

        assertFalse(ReturnCode.isSuccess(session.getReturnCode()));
        // The FFmpeg error text stays in the session output for the caller to read.
        assertTrue(session.getOutput().contains("No such file"));
    }

    @Test
    public void argumentsAreSplitOnSpacesWithQuotesKeepingAPartTogether() {
        // Runs of spaces collapse, and both single and double quotes keep their contents as one
        // argument with the quotes removed.
        assertArrayEquals(new String[]{"-i", "/a b/c.mp3", "-metadata", "artist=x y", "out"},
                FFmpegKitConfig.parseArguments("-i \"/a b/c.mp3\"  -metadata 'artist=x y' out"));
    }

    @Test
    public void probeFormatFillsTheMetaFromTheFile() throws Exception {
        File in = TestMedia.tone(folder.newFile("probe.mp3"), 2);
        AudioMeta meta = new AudioMeta();
        TestMedia.await(c -> activity.probeFormat(in.getAbsolutePath(), meta, c));

        assertEquals("mp3", meta.getFormat());
        // The probed length is in ms, with 100 ms of leeway.
        assertEquals(2000, meta.getDuration(), 100);
    }

    @Test
    public void copiesGoIntoTheMediaStoreToolFolderAndBack() throws Exception {
        File in = TestMedia.tone(folder.newFile("saved.mp3"), 1);
        Uri uri = TestMedia.await(c -> activity.copyFileToMediaStore(in.getAbsolutePath(), "cutter", "audio/mpeg", "saved.mp3", c));

        assertEquals("content", uri.getScheme());
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The tool name becomes the last folder under Music/mp3Converter.
            assertEquals("Music/mp3Converter/cutter", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)));
            assertEquals(1000, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)), 100);
        }
        String copy = TestMedia.await(c -> activity.copyMediaStoreToFile(uri, c));
        // Copying back out must give the same bytes as the original file.
        assertArrayEquals(Files.readAllBytes(in.toPath()), Files.readAllBytes(new File(copy).toPath()));
    }

    @Test
    public void withoutAMediaStoreTheSourceFileItselfIsReturned() throws Exception {
        // Resetting the shadow resolver removes the registered media store.
        org.robolectric.shadows.ShadowContentResolver.reset();
        File in = TestMedia.tone(folder.newFile("kept.mp3"), 1);
        Uri uri = TestMedia.await(c -> activity.copyFileToMediaStore(in.getAbsolutePath(), "cutter", "audio/mpeg", "kept.mp3", c));
        // The plain file uri of the source comes back in place of a content uri.
        assertEquals(Uri.fromFile(in), uri);
    }
}
