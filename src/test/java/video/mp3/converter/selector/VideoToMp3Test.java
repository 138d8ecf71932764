/*
 * Drives the video selector over a media store seeded with two generated MP4s, then follows the
 * intents it starts into the single and batch converter screens. The @Before step inserts the rows
 * and waits until the grid's adapter lists both. pick lays the grid out before clicking, so its
 * view holders exist. In the premium test the second pick only sticks once the lifetime purchase
 * is set. The menu test chains rename, share and delete on the same first cell, so each step works
 * on what the previous one left.
 */
package video.mp3.converter.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.ffmpegkit.ReturnCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import unnamed.AudioMedia;
import unnamed.ProStatus;
import unnamed.VideoAdapter;
import video.mp3.converter.TestMedia;
import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.selector.video.VideoSelectorActivity;
import video.mp3.converter.ui.ConverterActivity;
import video.mp3.converter.ui.MultiConverterActivity;
import video.mp3.converter.ui.MultiResultActivity;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** Videos in the media store, picked in the video selector, become MP3s. */
@RunWith(RobolectricTestRunner.class)
public class VideoToMp3Test {
    private VideoSelectorActivity selector;

    @Before
    public void twoVideosInTheStore() throws Exception {
        // Set up before the loop, because each insert and the selector's own loading go through
        // the content resolver.
        TestMedia.registerMediaStore();
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        for (String name : new String[]{"one.mp4", "two.mp4"}) {
            // Each clip is one second long, and its DATA column points at the real file, so
            // renaming and deleting later act on disk.
            File video = TestMedia.video(new File(movies, name), 1);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, video.getAbsolutePath());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        // setup() takes the activity through create, start and resume; visible() attaches its
        // window so views can be measured and clicked.
        selector = Robolectric.buildActivity(VideoSelectorActivity.class).setup().visible().get();
        RecyclerView grid = selector.findViewById(R.id.recyclerView);
        // Loading is asynchronous, so the test polls until both inserted rows reach the adapter;
        // without this the picks below may find no view holder.
        TestMedia.waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }

    private void pick(int position) {
        RecyclerView grid = selector.findViewById(R.id.recyclerView);
        // Measuring and laying out in a 480 by 800 box makes the RecyclerView bind its cells;
        // otherwise findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void oneVideoOpensTheConverterWhoseHiddenFlagsTakeItsFailureBranch() throws Exception {
        // Position 0 is two.mp4, since the grid sorts newest first.
        pick(0);
        selector.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(selector).getNextStartedActivity();
        assertEquals(ConverterActivity.class.getName(), next.getComponent().getClassName());

        // Built from the selector's own intent, so the converter reads the extras the selector
        // wrote.
        ConverterActivity converter = Robolectric.buildActivity(ConverterActivity.class, next).setup().visible().get();
        // The grid lists the newest first.
        assertEquals("two.mp3", converter.audioModel.getFileName());
        converter.findViewById(R.id.convertButton).performClick();
        // Conversion runs off the main thread; exportState is only polled until it is set, and its
        // outcome is checked below.
        TestMedia.waitFor(() -> converter.exportState != null);
        assertNotNull(converter.exportState.getReturnCode());
        // The command fails, and the screen stays open instead of finishing.
        assertFalse(ReturnCode.isSuccess(converter.exportState.getReturnCode()));
        assertFalse(converter.isFinishing());
    }

    @Test
    public void aSecondVideoNeedsPremiumThenBothBecomeMp3sOnTheResultList() throws Exception {
        pick(0);
        // Without a purchase the second pick is refused, so only one video stays selected.
        pick(1);
        assertEquals(1, selector.getSelectedVideos().size());

        ProStatus.setLifetimePurchased("premium_14.99");
        // With the purchase set, the same pick now succeeds and two videos are selected.
        pick(1);
        selector.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(selector).getNextStartedActivity();
        // With two picks, Next routes to the batch converter instead of ConverterActivity.
        assertEquals(MultiConverterActivity.class.getName(), next.getComponent().getClassName());

        MultiConverterActivity converter = Robolectric.buildActivity(MultiConverterActivity.class, next).setup().visible().get();
        converter.findViewById(R.id.convertButton).performClick();
        // peek leaves the intent queued, so the get on the next line still returns it.
        TestMedia.waitFor(() -> shadowOf(converter).peekNextStartedActivity() != null);
        Intent result = shadowOf(converter).getNextStartedActivity();
        assertEquals(MultiResultActivity.class.getName(), result.getComponent().getClassName());
        // Both outputs come back under AudioMetaList, and the first one's URI resolves to the MP3
        // type in the store.
        ArrayList<AudioMeta> saved = result.getParcelableArrayListExtra("AudioMetaList");
        assertEquals(2, saved.size());
        assertEquals("audio/mpeg", converter.getContentResolver().getType(android.net.Uri.parse(saved.get(0).getUri())));

        // Adding goes back to the video selector, which hands its picks back (route 1, request 1000).
        converter.findViewById(R.id.addButton).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult add = shadowOf(converter).getNextStartedActivityForResult();
        assertEquals(1000, add.requestCode);
        // A missing route extra would read as 0 and fail this check.
        assertEquals(1, add.intent.getIntExtra("route", 0));
    }

    /** A long press on the first cell opens its menu; then the given entry is tapped. */
    private static void menuItem(RecyclerView grid, int id) {
        // The caller must have laid out the grid first, or the holder is null.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The menu is a popup window, not a dialog, so it is reached through the application
        // shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    @Test
    public void aVideosMenuRenamesSharesAndDeletesIt() throws Exception {
        RecyclerView grid = selector.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        menuItem(grid, R.id.tv_rename);
        androidx.appcompat.app.AlertDialog rename = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirm button starts disabled before any name is typed.
        assertFalse(rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((android.widget.EditText) rename.findViewById(R.id.edit_text)).setText("holiday");
        rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the rename's posted work before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Item 0 is still the renamed two.mp4: it keeps the .mp4 extension, moves on disk, and its
        // DISPLAY_NAME in the store changes too.
        AudioMedia renamed = ((VideoAdapter) grid.getAdapter()).items.get(0);
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        assertEquals("holiday.mp4", renamed.name);
        assertTrue(new File(movies, "holiday.mp4").exists());
        assertFalse(new File(movies, "two.mp4").exists());
        try (android.database.Cursor row = selector.getContentResolver().query(android.net.Uri.parse(renamed.uri), null, null, null, null)) {
            row.moveToFirst();
            assertEquals("holiday.mp4", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
        }

        // As on a device, the public folders lie in the external storage the provider's paths name.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(movies.getParentFile().toPath());
        menuItem(grid, R.id.tv_share);
        // The send intent is wrapped in a chooser, so the real one is its EXTRA_INTENT; its stream
        // URI must resolve to video/mp4.
        Intent share = shadowOf(selector).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("video/mp4", selector.getContentResolver().getType(stream));

        // Selecting the cell first shows that deleting it also drops it from the selection.
        pick(0);
        // In this delete dialog the negative button is the one that goes ahead, as the asserts
        // below show.
        menuItem(grid, R.id.tv_del);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertFalse(new File(movies, "holiday.mp4").exists());
        assertTrue(selector.getSelectedVideos().isEmpty());
    }
}
