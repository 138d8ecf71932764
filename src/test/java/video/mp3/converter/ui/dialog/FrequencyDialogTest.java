/*
 * Tests FrequencyDialog's bitrate spinner against an AudioModel that starts at 128 CBR and 44100.
 * Picking a free entry and pressing set writes it into the model. Picking a premium entry without
 * premium pops a VipMultiConvertDialog whose button starts BillingActivity with source
 * "frequency". The spinner then falls back to the model's bitrate, so set writes the old value.
 */
package video.mp3.converter.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.VipMultiConvertDialog;

import video.mp3.converter.billing.BillingActivity;
import video.mp3.converter.ffmpeg.meta.AudioModel;
import video.mp3.converter.ui.MainActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The frequency sheet: free picks go into the model; a premium pick without premium offers billing. */
@RunWith(RobolectricTestRunner.class)
public class FrequencyDialogTest {
    private FragmentActivity host;
    private AudioModel model;
    private FrequencyDialog dialog;

    private void open() {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        model = new AudioModel("song", "MP3", "128 CBR");
        model.setFrequency("44100");
        dialog = new FrequencyDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable("AudioModel", model);
        dialog.setArguments(arguments);
        dialog.show(host.getSupportFragmentManager(), "frequency");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the spinner's popup and clicks the entry at the given position; the item click runs
     * the dialog's selection handling, and idling lets any dialog it shows appear.
     */
    private void pickBitrate(int position) {
        NiceSpinner spinner = dialog.requireView().findViewById(R.id.bitrateSpinner);
        spinner.performClick();
        spinner.getPopup().performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFreeBitrateGoesIntoTheModel() {
        open();
        // Position 4 is the 96 CBR entry, a free one.
        pickBitrate(4);
        dialog.requireView().findViewById(R.id.setView).performClick();
        assertEquals("96 CBR", model.getBitrate());
        // Only the bitrate was picked, so the frequency set in open stays.
        assertEquals("44100", model.getFrequency());
    }

    @Test
    public void aPremiumBitrateWithoutPremiumOffersBillingAndKeepsTheFreeOne() {
        open();
        // Position 0 is a premium entry.
        pickBitrate(0);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof VipMultiConvertDialog);
        offer.findViewById(R.id.premiumButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent billing = shadowOf(host).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        assertEquals("frequency", billing.getStringExtra("source"));
        // Index 3 is the 128 CBR entry the model held, so the rejected pick was undone.
        assertEquals(3, ((NiceSpinner) dialog.requireView().findViewById(R.id.bitrateSpinner)).getSelectedIndex());

        dialog.requireView().findViewById(R.id.setView).performClick();
        // Pressing set after the rejection writes the restored 128 CBR, not the premium entry.
        assertEquals("128 CBR", model.getBitrate());
    }
}
