/*
 * Opens NoiseRemovalActivity on an AudioMeta built from a short tone file and checks its two-tab
 * pager. The first page's enhance button sends a user without premium to BillingActivity. The
 * second page's apply button runs a reduction; the test waits for its session, which must report a
 * return code other than success.
 */
package video.mp3.converter.ui.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.arthenica.ffmpegkit.ReturnCode;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.StringDecoder;
import video.mp3.converter.TestMedia;
import video.mp3.converter.billing.BillingActivity;
import video.mp3.converter.ffmpeg.meta.AudioMeta;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The noise screen: an AI page that needs premium and a manual page that runs its reduction. */
@RunWith(RobolectricTestRunner.class)
public class NoiseRemovalTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theAiPageNeedsPremiumAndTheManualPageRunsItsReduction() throws Exception {
        File tone = TestMedia.tone(folder.newFile("noisy.mp3"), 1);
        // The meta carries name, path, uri, duration in milliseconds and format, and reaches the
        // activity as its intent extra.
        AudioMeta meta = new AudioMeta();
        meta.setName("noisy.mp3");
        meta.setPath(tone.getAbsolutePath());
        meta.setUri(Uri.fromFile(tone).toString());
        meta.setDuration(1000);
        meta.setFormat("mp3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoiseRemovalActivity.class)
                .putExtra(StringDecoder.decode(-55255828966514L), meta);
        NoiseRemovalActivity activity = Robolectric.buildActivity(NoiseRemovalActivity.class, intent).setup().visible().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // There are two tabs, and the second is titled with the manual string.
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.manual), tabs.getTabAt(1).getText().toString());

        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default is
        // its position, so f0 is the first page.
        AIFragment ai = (AIFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        ai.requireView().findViewById(R.id.enhanceButton).performClick();
        // No purchase is recorded in this test, so enhance opens billing.
        assertEquals(BillingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // false skips the scroll animation, so the page switches before idling.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // f1 is the second page, created once the pager moved to it.
        ManualFragment manual = (ManualFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        manual.requireView().findViewById(R.id.applyButton).performClick();
        // Poll until the fragment has stored its session.
        TestMedia.waitFor(() -> manual.session != null);
        // The reduction's hidden flags reach ffmpeg as tokens: it takes its failure branch.
        assertFalse(ReturnCode.isSuccess(manual.session.getReturnCode()));
    }
}
