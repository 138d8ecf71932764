/*
 * Builds the splash screen and advances the main looper in two steps. At 700 ms its text view
 * shows the first billing message; after five more seconds it has started MainActivity.
 */
package video.mp3.converter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import video.mp3.converter.ui.MainActivity;
import video.mp3.converter.ui.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashShowsItsMessagesThenOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(splash.getString(videotoaudio.mp3converter.videotomp3.mp3extractor.R.string.billing_info_1),
                ((android.widget.TextView) splash.findViewById(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.evaporateTextView)).getText().toString());
        // These five seconds add to the earlier 700 ms, so the switch is checked 5.7 s after
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from that intent checks that it starts without throwing.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
