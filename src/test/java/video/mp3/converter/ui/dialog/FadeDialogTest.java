/*
 * Checks that FadeInDialog writes the seek bar's seconds into the AudioModel it receives, capped
 * at 5 unless a premium purchase is recorded. Each call builds a new activity, model and dialog,
 * sets the seek bar, presses set and reads the model back.
 */
package video.mp3.converter.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ProStatus;
import unnamed.StringDecoder;

import video.mp3.converter.ffmpeg.meta.AudioModel;
import video.mp3.converter.ui.MainActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The fade sheet writes the chosen seconds into the model it is given; without premium at most 5. */
@RunWith(RobolectricTestRunner.class)
public class FadeDialogTest {
    /**
     * Returns the model's fade-in after the set click; it reads the same object that was put in
     * the arguments, since the bundle is never parceled here.
     */
    private static int chooseFadeIn(int seconds) {
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        AudioModel model = new AudioModel("song", "MP3", "128 CBR");
        FadeInDialog dialog = new FadeInDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable(StringDecoder.decode(-6789269779192L), model);
        dialog.setArguments(arguments);
        dialog.show(host.getSupportFragmentManager(), "fade");
        shadowOf(Looper.getMainLooper()).idle();

        ((SeekBar) dialog.requireView().findViewById(R.id.seekBar)).setProgress(seconds);
        dialog.requireView().findViewById(R.id.setView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return model.getFadeIn();
    }

    @Test
    public void withoutPremiumTheFadeIsCappedAtFiveSeconds() {
        // 8 exceeds the free cap and comes back as 5; 3 is under the cap and passes unchanged.
        assertEquals(5, chooseFadeIn(8));
        assertEquals(3, chooseFadeIn(3));
    }

    @Test
    public void withPremiumTheChosenFadeIsKept() {
        // A lifetime purchase lifts the cap, so 8 is kept as chosen.
        ProStatus.setLifetimePurchased("premium_14.99");
        assertEquals(8, chooseFadeIn(8));
    }
}
