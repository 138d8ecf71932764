/*
 * Saves three one-second tones to the media store, two under "cutter" and one under "merger", then
 * checks the folder list and the paging built from them. Both loads report through callbacks that
 * write the shared fields. Each step first sets loaded to null, then polls it with
 * TestMedia.waitFor, which runs the main looper until the callback lands.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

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

/** The selectors' folders and pages: all files first, then a folder per media store bucket, 30 items a page. */
@RunWith(RobolectricTestRunner.class)
public class MediaLoadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds folders or media, whichever callback ran last. A leftover non-null value would let the
     * next wait pass at once, so it is reset before each load.
     */
    private List<?> loaded;
    private boolean more;

    private void save(BaseActivity activity, String name, String tool) throws Exception {
        File tone = TestMedia.tone(folder.newFile(name), 1);
        TestMedia.await(c -> activity.copyFileToMediaStore(tone.getAbsolutePath(), tool, "audio/mpeg", name, c));
    }

    @Test
    public void foldersListTheirItemsPageByPage() throws Exception {
        TestMedia.registerMediaStore();
        BaseActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        save(activity, "a.mp3", "cutter");
        save(activity, "b.mp3", "cutter");
        save(activity, "c.mp3", "merger");
        MediaLoader loader = MediaLoader.getInstance(activity);
        loader.mediaType = 2;

        loaded = null;
        new LoadFoldersTask(loader, (list, count, end) -> loaded = list).execute(new Void[0]);
        TestMedia.waitFor(() -> loaded != null);
        @SuppressWarnings("unchecked")
        List<AudioFolder> folders = (List<AudioFolder>) loaded;
        // The order is all files (id -1, holding all three items), then merger, then cutter.
        assertEquals(3, folders.size());
        assertEquals(-1, folders.get(0).id);
        assertEquals(3, folders.get(0).count);
        assertEquals("merger", folders.get(1).name);
        assertEquals(1, folders.get(1).count);
        assertEquals("cutter", folders.get(2).name);
        assertEquals(2, folders.get(2).count);

        loaded = null;
        // Both cutter items fit on page 1, so hasMore comes back false.
        loader.loadMedia(folders.get(2).id, 1, (list, page, hasMore) -> {
            more = hasMore;
            loaded = list;
        });
        TestMedia.waitFor(() -> loaded != null);
        assertEquals("b.mp3", ((AudioMedia) loaded.get(0)).name);
        assertEquals(2, loaded.size());
        assertEquals(false, more);

        loaded = null;
        // Page 2 of all files is empty, since the three items all fit on page 1.
        loader.loadMedia(-1, 2, (list, page, hasMore) -> loaded = list);
        TestMedia.waitFor(() -> loaded != null);
        assertEquals(0, loaded.size());
    }
}
