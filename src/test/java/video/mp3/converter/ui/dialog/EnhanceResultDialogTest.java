/*
 * Tests the preview dialog for an enhanced file. Each case copies a short tone into the media
 * store, hands the resulting uri to a fresh dialog and presses one of its two buttons. The enhance
 * button dismisses the dialog and leaves the row saved. The cancel text deletes the row, which the
 * test polls for rather than checking at once, and it must leave the earlier kept file alone.
 */
package video.mp3.converter.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import unnamed.BaseActivity;

import video.mp3.converter.TestMedia;
import video.mp3.converter.ui.MainActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The enhanced file's preview: keeping it leaves it saved; discarding removes it from the media store. */
@RunWith(RobolectricTestRunner.class)
public class EnhanceResultDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BaseActivity host;

    /**
     * Shows a new dialog under the tag "result" for a newly saved file and returns that file's
     * uri; idling the main looper commits the show, so the caller can find the fragment and its
     * view.
     */
    private Uri showFor(String name) throws Exception {
        File tone = TestMedia.tone(folder.newFile(name), 1);
        Uri saved = TestMedia.await(c -> host.copyFileToMediaStore(tone.getAbsolutePath(), "noiseRemoval", "audio/mpeg", name, c));
        EnhanceResultDialog dialog = new EnhanceResultDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable("uri", saved);
        dialog.setArguments(arguments);
        dialog.show(host.getSupportFragmentManager(), "result");
        shadowOf(Looper.getMainLooper()).idle();
        return saved;
    }

    /**
     * Row count for the uri: 1 while the file is saved, 0 once it has been removed.
     */
    private int rows(Uri uri) {
        try (Cursor cursor = host.getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void discardingRemovesTheEnhancedFileAndKeepingLeavesIt() throws Exception {
        // Registered before the activity is built, since showFor copies into the media store
        // through that activity.
        TestMedia.registerMediaStore();
        host = Robolectric.buildActivity(MainActivity.class).setup().get();

        Uri kept = showFor("kept.mp3");
        EnhanceResultDialog keep = (EnhanceResultDialog) host.getSupportFragmentManager().findFragmentByTag("result");
        // The enhance button is the keep choice.
        keep.requireView().findViewById(R.id.enhanceButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(keep.isAdded());
        // After keeping, the row is still there.
        assertEquals(1, rows(kept));

        Uri discarded = showFor("discarded.mp3");
        // The tag is reused; the first dialog is already dismissed, so this lookup returns the
        // second.
        EnhanceResultDialog discard = (EnhanceResultDialog) host.getSupportFragmentManager().findFragmentByTag("result");
        discard.requireView().findViewById(R.id.cancelTextView).performClick();
        // Cancel discards the file; poll until its row is gone.
        TestMedia.waitFor(() -> rows(discarded) == 0);
        // Discarding the second file leaves the first file's row in place.
        assertTrue(rows(kept) == 1);
    }
}
