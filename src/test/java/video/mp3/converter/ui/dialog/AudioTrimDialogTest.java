/*
 * Opens the trim sheet for a three-second tone and reads the range it passes to the listener when
 * the set view is clicked. Left untouched, the range is the whole 0 to 3000 ms. After the end
 * thumb is dragged so its right edge sits at x 300 of a 600-pixel view, the end is about 1500 ms.
 * Only the listener fills trimmed, so a test must click set before reading it.
 */
package video.mp3.converter.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import video.mp3.converter.TestMedia;
import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.MainActivity;
import video.mp3.converter.ui.widget.AudioTrimView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The mix track's trim sheet reports the range its thumbs mark. */
@RunWith(RobolectricTestRunner.class)
public class AudioTrimDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Start and end in milliseconds, as the listener last reported them; null until set is
     * clicked.
     */
    private long[] trimmed;

    private AudioTrimDialog open() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        File tone = TestMedia.tone(folder.newFile("track.mp3"), 3);
        AudioMeta meta = new AudioMeta();
        meta.setName("track.mp3");
        meta.setPath(tone.getAbsolutePath());
        meta.setUri(Uri.fromFile(tone).toString());
        meta.setDuration(3000);
        AudioTrimDialog dialog = new AudioTrimDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable("AudioMeta", meta);
        dialog.setArguments(arguments);
        dialog.setOnTrimListener((audioMeta, start, end) -> trimmed = new long[]{start, end});
        dialog.show(host.getSupportFragmentManager(), "trim");
        // Idling commits the show, so requireView works.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void anUntouchedTrimKeepsTheWholeTrack() throws Exception {
        AudioTrimDialog dialog = open();
        dialog.requireView().findViewById(R.id.setView).performClick();
        assertEquals(0, trimmed[0]);
        assertEquals(3000, trimmed[1]);
    }

    @Test
    public void draggingTheEndThumbToTheMiddleKeepsTheFirstHalf() throws Exception {
        AudioTrimDialog dialog = open();
        AudioTrimView view = dialog.requireView().findViewById(R.id.audioTrimView);
        // Measured and laid out at 600 by 100, so thumb positions are in known pixels whatever the
        // dialog's own layout is.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(100, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 100);
        // Pressing at the thumb's centre grabs it.
        float from = view.endThumb.position + view.endThumb.width / 2;
        // Moves by the distance from the thumb's right edge to x 300, so that edge lands mid-view.
        // For example, an edge at 600 moves by 300, and 300 of 600 pixels maps to 1500 of 3000 ms.
        float to = from - (view.endThumb.position + view.endThumb.width - 300);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, to, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, to, 50, 0));
        // A playhead drag that the parent cancels lets playback move the playhead again.
        view.setPlayPosition(1000);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_DOWN, 200, 50, 0));
        // CANCEL, not UP, ends this drag; the later set to 2000 shows the playhead is no longer
        // held.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_CANCEL, 200, 50, 0));
        view.setPlayPosition(2000);
        assertEquals(2000, view.playPosition);
        dialog.requireView().findViewById(R.id.setView).performClick();

        assertEquals(0, trimmed[0]);
        // The 50 ms tolerance covers rounding in the mapping from pixels to time.
        assertEquals(1500, trimmed[1], 50);
    }
}
