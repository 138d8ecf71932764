/*
 * Saves one one-second tone as cut.mp3 under "cutter" with copyFileToMediaStore, then queries the
 * media store by folder name with MediaQueryTask. The list helper sets the shared field to null,
 * starts the task and polls until its callback fills the field, so each call returns a fresh
 * result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import video.mp3.converter.TestMedia;
import video.mp3.converter.ui.MainActivity;

/** The files tab's query: what a tool saved into its media store folder is listed under that folder only. */
@RunWith(RobolectricTestRunner.class)
public class MediaQueryTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private List<AudioMedia> listed;

    private List<AudioMedia> list(MediaLoader loader, String dir) throws InterruptedException {
        listed = null;
        new MediaQueryTask(loader, dir, (list, code, more) -> listed = list).execute(new Void[0]);
        TestMedia.waitFor(() -> listed != null);
        return listed;
    }

    @Test
    public void aSavedFileIsListedUnderItsToolsFolder() throws Exception {
        TestMedia.registerMediaStore();
        BaseActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File tone = TestMedia.tone(folder.newFile("cut.mp3"), 1);
        // await blocks until the suspend save returns; a null Uri here would mean nothing was
        // stored.
        Uri saved = TestMedia.await(c -> activity.copyFileToMediaStore(tone.getAbsolutePath(), "cutter", "audio/mpeg", "cut.mp3", c));
        assertNotNull(saved);
        MediaLoader loader = MediaLoader.getInstance(activity);
        loader.mediaType = 2;

        List<AudioMedia> cutter = list(loader, "cutter");
        assertEquals(1, cutter.size());
        assertEquals("cut.mp3", cutter.get(0).name);
        // The duration read back must be within 100 ms of the tone's 1000 ms.
        assertEquals(1000, cutter.get(0).duration, 100);
        // The same file, queried under another tool's folder, yields nothing.
        assertEquals(0, list(loader, "merger").size());
    }
}
