/*
 * Tests SaveDialog against a 60-second mp3 AudioModel: the name field and quality buttons fill the
 * model, and the save listener counts each completed save in saves. The high button needs premium;
 * without it, BillingActivity opens with source "UltraQuality" and nothing is written or saved.
 */
package video.mp3.converter.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ProStatus;
import unnamed.StringDecoder;

import video.mp3.converter.billing.BillingActivity;
import video.mp3.converter.ffmpeg.meta.AudioModel;
import video.mp3.converter.ui.MainActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The save sheet writes the name and quality into the model the cut uses; ultra quality is premium. */
@RunWith(RobolectricTestRunner.class)
public class SaveDialogTest {
    private FragmentActivity host;
    private AudioModel model;
    private SaveDialog dialog;
    /**
     * Bumped by the dialog's save listener; each test expects it to be 0 or 1.
     */
    private int saves;

    private void open() {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        model = new AudioModel("song", "mp3", "128 CBR");
        model.setDuration(60_000);
        dialog = new SaveDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable(StringDecoder.decode(-6076305208056L), model);
        dialog.setArguments(arguments);
        dialog.setOnSaveListener(() -> saves++);
        dialog.show(host.getSupportFragmentManager(), "save");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNameAndTheQualityGoIntoTheModel() {
        open();
        EditText name = dialog.requireView().findViewById(R.id.nameEditText);
        // The field is prefilled from the model's name and format, "song" plus "mp3".
        assertEquals("song.mp3", name.getText().toString());
        name.setText("my cut.mp3");
        dialog.requireView().findViewById(R.id.normalButton).performClick();

        // The typed extension is stripped, leaving "my cut" as the file name.
        assertEquals("my cut", model.getFileName());
        // The normal button stores quality 1, the high button stores 2, and 0 means no quality has
        // been chosen yet.
        assertEquals(1, model.getQuality());
        assertEquals(1, saves);
    }

    @Test
    public void ultraQualityWithoutPremiumOpensBillingAndSavesNothing() {
        open();
        dialog.requireView().findViewById(R.id.highButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent billing = shadowOf(host).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        assertEquals("UltraQuality", billing.getStringExtra("source"));
        assertEquals(0, model.getQuality());
        // The listener did not fire, so the blocked click saved nothing.
        assertEquals(0, saves);

        // Premium is checked at click time: the same open dialog now accepts high quality without
        // reopening.
        ProStatus.setYearlyPurchased("premium_yearly_14.99");
        dialog.requireView().findViewById(R.id.highButton).performClick();
        assertEquals(2, model.getQuality());
        assertEquals(1, saves);
    }
}
