/*
 * Opens the billing screen from "Home" with no purchase recorded: premium stays off, and both the
 * yearly and lifetime texts show $14.99. Back then opens a dialog whose close icon finishes the
 * screen. Recording a yearly purchase on its own is enough for ProStatus.isPro to return true.
 */
package video.mp3.converter.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ProStatus;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @Test
    public void withoutTheStoreBillingStaysUnpaidAndBackOffersTheQuitDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class).putExtra("source", "Home");
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        // Lets main-thread work queued during setup run before the status and prices are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ProStatus.isPro());
        assertEquals("$14.99 / year", ((TextView) activity.findViewById(R.id.tv_year_desc)).getText().toString());
        assertEquals("Lifetime $14.99", ((TextView) activity.findViewById(R.id.tv_life)).getText().toString());

        activity.onBackPressed();
        // getLatestDialog gives the most recently shown dialog. The close click then needs another
        // idle before finishing is checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecordedPurchaseMakesThePremiumCheckPass() {
        ProStatus.setYearlyPurchased("premium_yearly_14.99");
        assertTrue(ProStatus.isPro());
    }
}
