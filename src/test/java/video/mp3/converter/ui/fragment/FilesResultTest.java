/*
 * Walks from a saved file to ResultActivity. A tone is copied into the media store as a cutter
 * output, the files tab's audio page lists it, and clicking its row starts ResultActivity with an
 * intent that is then used to build that activity. The result screen must have a player, share an
 * intent naming the file and open a chooser. With premium, it must also run an enhance command on
 * a copy of the file.
 */
package video.mp3.converter.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import video.mp3.converter.TestMedia;
import video.mp3.converter.ui.MainActivity;
import video.mp3.converter.ui.ResultActivity;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The files tab lists what a tool saved; a file opens the result screen, which plays, shares, offers and enhances it. */
@RunWith(RobolectricTestRunner.class)
public class FilesResultTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aSavedCutOpensTheResultScreenWhichPlaysAndSharesIt() throws Exception {
        TestMedia.registerMediaStore();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        File tone = TestMedia.tone(folder.newFile("cut.mp3"), 1);
        // Blocks until the copy's callback fires, so the row exists before the list loads.
        TestMedia.await(c -> main.copyFileToMediaStore(tone.getAbsolutePath(), "cutter", "audio/mpeg", "cut.mp3", c));

        main.findViewById(R.id.filesTab).performClick();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 1 of the files pager is the audio list.
        pager.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // instantiateItem returns the adapter's page fragment at index 1, and its view holds the
        // list.
        RecyclerView list = ((AudiosFragment) ((FilesPagerAdapter) pager.getAdapter()).instantiateItem(pager, 1)).getView().findViewById(R.id.recyclerView);
        // Poll until the list has an adapter listing exactly the one saved file.
        TestMedia.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Without an explicit measure and layout no view holder is created, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), open.getComponent().getClassName());
        // The started intent is replayed into a real ResultActivity so that its own buttons can be
        // exercised.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, open).setup().visible().get();
        assertNotNull(((PlayerView) result.findViewById(R.id.playerView)).getPlayer());

        result.findViewById(R.id.shareView).performClick();
        // The share intent's action and keys are hidden strings; it carries the file's uri.
        Intent share = shadowOf(result).getNextStartedActivity();
        // Every extra is compared by its string form, so a uri or path value ending in the file's
        // name passes whatever key it sits under.
        assertTrue(share.getExtras().keySet().stream().anyMatch(key -> String.valueOf(share.getExtras().get(key)).endsWith(new File(result.filePath).getName())));

        result.findViewById(R.id.openWithView).performClick();
        // Open-with wraps its intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(result).getNextStartedActivity().getAction());

        // With premium, enhance runs its command (hidden flags: its failure branch).
        unnamed.ProStatus.setLifetimePurchased("premium_14.99");
        result.findViewById(R.id.enhanceButton).performClick();
        // Poll until the enhance command's session has been stored.
        TestMedia.waitFor(() -> result.convertProcess != null);
        org.junit.Assert.assertFalse(com.arthenica.ffmpegkit.ReturnCode.isSuccess(result.convertProcess.getReturnCode()));
        // Its input is a copy of the opened file, though the files tab handed over a plain path.
        String input = result.audioMeta.getPath();
        // Equal byte counts show the input is a full copy of the tone.
        assertEquals(tone.length(), new File(input).length());
        // The command's arguments name that copy as the input.
        assertTrue(String.join(" ", result.convertProcess.getArguments()).contains(input));
    }
}
