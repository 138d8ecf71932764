/*
 * Each case shows the dialog, clicks its premium button and reads the "source" extra of the
 * activity the host starts. The mix message gives "multiMix" and the default constructor gives
 * "multiConvert".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.mp3.converter.ui.MainActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The premium offer past a free limit opens billing with the source its message names. */
@RunWith(RobolectricTestRunner.class)
public class VipDialogTest {
    private static String sourceOf(VipDialog dialog, FragmentActivity host) {
        dialog.show();
        // Runs the main-thread work queued by show() so the dialog's views exist before the button
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.premiumButton).performClick();
        // getNextStartedActivity also removes that intent, so the second call sees only its own.
        return shadowOf(host).getNextStartedActivity().getStringExtra("source");
    }

    @Test
    public void theOfferNamesTheLimitItStandsFor() {
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("multiMix", sourceOf(new VipDialog(host, R.string.dialog_vip_mix), host));
        assertEquals("multiConvert", sourceOf(new VipDialog(host), host));
    }
}
