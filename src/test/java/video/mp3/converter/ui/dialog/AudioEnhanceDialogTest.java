/*
 * Shows the enhance dialog over a MainActivity host, waits for the wave data, and checks that the
 * noise clip lasts 2000 ms and has samples. The enhance button then starts billing with source
 * enhance and removes the dialog.
 */
package video.mp3.converter.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.mp3.converter.TestMedia;
import video.mp3.converter.billing.BillingActivity;
import video.mp3.converter.ui.MainActivity;
import video.mp3.converter.ui.widget.AudioWaveView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The enhance sample: it loads its two clips and their waves, and its button offers premium. */
@RunWith(RobolectricTestRunner.class)
public class AudioEnhanceDialogTest {
    @Test
    public void theSampleLoadsItsWavesAndItsButtonOpensBilling() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        AudioEnhanceDialog dialog = new AudioEnhanceDialog();
        // Idling commits the fragment transaction, so requireView has a view.
        dialog.show(host.getSupportFragmentManager(), "enhance");
        shadowOf(Looper.getMainLooper()).idle();
        AudioWaveView noise = dialog.requireView().findViewById(R.id.waveNoiseView);
        AudioWaveView enhanced = dialog.requireView().findViewById(R.id.waveEnhanceView);
        // Only the enhanced view is waited on; the noise view's data is read right after, so it
        // must be loaded by then.
        TestMedia.waitFor(() -> enhanced.data != null);
        assertEquals(2000, noise.data.getDuration());
        assertFalse(noise.data.getSamples().isEmpty());

        dialog.requireView().findViewById(R.id.enhanceButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent billing = shadowOf(host).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        assertEquals("enhance", billing.getStringExtra("source"));
        // Once billing has started, the dialog is no longer attached.
        assertFalse(dialog.isAdded());
    }
}
