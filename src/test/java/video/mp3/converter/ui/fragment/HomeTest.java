/*
 * Tests the home tab of MainActivity, reading each tile's click back as the next started intent.
 * Convert opens the video selector, while cut, format, merge, mix and noise open the audio
 * selector with routes 1, 2, 3, 5 and 7. Split and booster open billing until a lifetime purchase,
 * then carry routes 4 and 6. The files tab must hide home, and the tab switching must still work
 * after recreation.
 */
package video.mp3.converter.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ProStatus;
import video.mp3.converter.TestMedia;
import video.mp3.converter.billing.BillingActivity;
import video.mp3.converter.selector.audio.AudioSelectorActivity;
import video.mp3.converter.selector.video.VideoSelectorActivity;
import video.mp3.converter.ui.MainActivity;
import video.mp3.converter.ui.SettingActivity;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The main screen's home tab opens each tool; split and booster need premium. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Clicks the view and returns the intent it started, or null if it started none.
     */
    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsToolAndTheFilesTabReplacesHome() throws Exception {
        TestMedia.registerMediaStore();
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(VideoSelectorActivity.class.getName(), click(main, R.id.convertView).getComponent().getClassName());
        int[] tiles = {R.id.cutView, R.id.formatView, R.id.mergeView, R.id.mixView, R.id.noiseView};
        // Route extras are paired by index with the tiles; 0 is getIntExtra's default, so a
        // missing extra fails the check.
        int[] routes = {1, 2, 3, 5, 7};
        for (int i = 0; i < tiles.length; i++) {
            Intent next = click(main, tiles[i]);
            assertEquals(AudioSelectorActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(routes[i], next.getIntExtra("route", 0));
        }
        assertEquals(SettingActivity.class.getName(), click(main, R.id.settingImageView).getComponent().getClassName());

        // Switching tabs hides one fragment and shows the other instead of replacing it.
        main.findViewById(R.id.filesTab).performClick();
        assertTrue(main.homeFragment.isHidden());
        assertTrue(main.filesFragment.isVisible());

        // Recreated, the screen keeps one home and one files tab, and the files pages stay inside
        // the files tab.
        main = controller.recreate().get();
        // Two fragments means restoring added no duplicate tabs.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        main.findViewById(R.id.homeTab).performClick();
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.filesFragment.isHidden());
    }

    @Test
    public void splitAndBoosterOpenBillingUntilPaid() throws Exception {
        TestMedia.registerMediaStore();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(BillingActivity.class.getName(), click(main, R.id.splitView).getComponent().getClassName());
        assertEquals(BillingActivity.class.getName(), click(main, R.id.boosterView).getComponent().getClassName());
        // The pro icon opens billing too.
        assertEquals(BillingActivity.class.getName(), click(main, R.id.proImageView).getComponent().getClassName());

        ProStatus.setLifetimePurchased("premium_14.99");
        // After the purchase, split carries route 4 and booster route 6.
        assertEquals(4, click(main, R.id.splitView).getIntExtra("route", 0));
        assertEquals(6, click(main, R.id.boosterView).getIntExtra("route", 0));
    }
}
