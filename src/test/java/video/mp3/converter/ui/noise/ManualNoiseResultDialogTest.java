/*
 * Tests ManualNoiseResultDialog's two states. Shown with no result, it displays a progress bar and
 * hides export. After setResult receives a tone file's uri, it hides the bar and shows export.
 * Pressing export calls the callback once and dismisses the dialog.
 */
package video.mp3.converter.ui.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.mp3.converter.TestMedia;
import video.mp3.converter.ui.MainActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The manual preview: it waits until the output is set, then offers export, which goes to its callback. */
@RunWith(RobolectricTestRunner.class)
public class ManualNoiseResultDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Counted by the dialog's callback.
     */
    private int exports;

    @Test
    public void theOutputIsOfferedForExport() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ManualNoiseResultDialog dialog = new ManualNoiseResultDialog();
        dialog.setCallback(() -> exports++);
        dialog.show(host.getSupportFragmentManager(), "preview");
        shadowOf(Looper.getMainLooper()).idle();
        View export = dialog.requireView().findViewById(R.id.exportButton);
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.progressBar).getVisibility());
        // isShown is false while export or any of its parents is not visible.
        assertFalse(export.isShown());

        // setResult takes a file uri; idling lets the resulting view update run.
        dialog.setResult(Uri.fromFile(TestMedia.tone(folder.newFile("reduced.mp3"), 1)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.progressBar).getVisibility());
        assertTrue(export.isShown());

        export.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, exports);
        // Export also dismissed the dialog.
        assertFalse(dialog.isAdded());
    }
}
