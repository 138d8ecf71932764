/*
 * Opens the settings screen, picks from its language dialog and checks what lands in the user_data
 * preferences and which activity starts. A new choice saves its index, updates the summary text
 * and restarts MainActivity in a fresh task with the matching locale. Confirming without a change
 * saves nothing and starts nothing.
 */
package video.mp3.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Idling lets the dialog show before it is fetched as the latest one.
     */
    private static AlertDialog openLanguageList(SettingActivity activity) {
        activity.findViewById(R.id.language_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void choosingALanguageSavesItAndRestartsTheMainScreenInIt() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AlertDialog dialog = openLanguageList(activity);
        // Index 2 is the entry that saves 2, shows Español and gives the es locale.
        shadowOf(dialog.getListView()).performItemClick(2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Mode 0 is MODE_PRIVATE.
        assertEquals(2, activity.getSharedPreferences("user_data", 0).getInt("language_selected", 0));
        assertEquals("Español", ((TextView) activity.findViewById(R.id.language_desc_tv)).getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Together these flags clear the back stack, so no older screen comes back in the previous
        // language.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());

        // Starting MainActivity from that intent shows the saved choice applied to its resources.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("es", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void keepingTheSameLanguageChangesNothing() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AlertDialog dialog = openLanguageList(activity);
        // No item is clicked, so the current choice is confirmed unchanged.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        // The default -1 comes back, which shows the key was never written.
        assertEquals(-1, activity.getSharedPreferences("user_data", 0).getInt("language_selected", -1));
    }
}
