package video.mp3.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.arthenica.ffmpegkit.ReturnCode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Scanner;

import unnamed.EncodedStrings;
import unnamed.TrimVideoCoroutine;

import video.mp3.converter.TestMedia;
import video.mp3.converter.ffmpeg.meta.VideoMeta;
import video.mp3.converter.ui.widget.trim.TrimView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The cover and trim screens, started with a short video made by ffmpeg, as the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private VideoMeta video;

    @Before
    public void setUp() throws Exception {
        TestMedia.registerMediaStore();
        File file = TestMedia.video(new File(folder.getRoot(), "clip.mp4"), 2);
        TestMedia.decodeForRetriever(file, folder.newFolder("frames"));
        video = new VideoMeta();
        video.path = file.getAbsolutePath();
    }

    /** Draws the strip as the screen's renderer would; drawing is what asks for its frames. */
    private static boolean framesShown(TrimView trimView) {
        trimView.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                trimView.getWidth(), trimView.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // Past the video's end the retriever has no frame: those slots stay empty, as the code allows.
        return !trimView.frameCache.isEmpty() && trimView.frameCache.values().stream()
                .filter(frame -> frame.time < trimView.getDuration()).allMatch(frame -> frame.bitmap != null);
    }

    @Test
    public void theCoverScreenShowsTheFramesAndSavesThroughFfmpeg() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtractCoverActivity.class)
                .putExtra(EncodedStrings.decode(-25519622157048L), video);
        ExtractCoverActivity activity = Robolectric.buildActivity(ExtractCoverActivity.class, intent).setup().visible().get();
        TrimView trimView = activity.findViewById(R.id.trimView);
        TestMedia.waitFor(() -> framesShown(trimView));

        activity.findViewById(R.id.saveButton).performClick();
        TestMedia.waitFor(() -> activity.exportState != null);
        // The command is made of the hidden flags, which reach ffmpeg as tokens: the screen takes
        // its failure branch and stays open.
        assertNotNull(activity.exportState.getReturnCode());
        assertFalse(ReturnCode.isSuccess(activity.exportState.getReturnCode()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theTrimScreenShowsTheFramesAndKeepsTheRangeTheHandlesMark() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrimActivity.class)
                .putExtra(EncodedStrings.decode(-66970351530744L), video);
        VideoTrimActivity activity = Robolectric.buildActivity(VideoTrimActivity.class, intent).setup().visible().get();
        TrimView trimView = activity.findViewById(R.id.trimView);
        TestMedia.waitFor(() -> framesShown(trimView));
        assertEquals(2000, activity.duration, 100);
        assertFalse(((TextView) activity.findViewById(R.id.durationTextView)).getText().toString().isEmpty());

        // Drag the right handle to the strip's middle: the range becomes the first half.
        drag(trimView, trimView.rightHandle, -0.5f);
        assertEquals(0, activity.startPosition);
        assertEquals(activity.duration / 2, activity.endPosition, activity.duration / 20);

        // Then the left handle a quarter in; Save writes that middle range to a new video.
        drag(trimView, trimView.leftHandle, 0.25f);
        assertEquals(activity.duration / 4, activity.startPosition, activity.duration / 20);
        // A new layout pass keeps the handles where they were dragged.
        float left = trimView.leftHandle.position;
        trimView.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(left, trimView.leftHandle.position, 0.5f);
        // A single frame asked for again under a tag that was used before arrives again.
        java.util.concurrent.atomic.AtomicInteger frames = new java.util.concurrent.atomic.AtomicInteger();
        activity.frameExtractor.requestFrame(500, frame -> frames.incrementAndGet(), 500);
        TestMedia.waitFor(() -> frames.get() == 1);
        activity.frameExtractor.requestFrame(500, frame -> frames.incrementAndGet(), 500);
        TestMedia.waitFor(() -> frames.get() == 2);
        activity.findViewById(R.id.saveButton).performClick();
        TestMedia.waitFor(activity::isFinishing);
        String trimmed = shadowOf(activity).getResultIntent().getStringExtra(TrimVideoCoroutine.TRIMMED_PATH);
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type",
                "-of", "csv=p=0", trimmed).start();
        try (Scanner lines = new Scanner(probe.getInputStream())) {
            assertEquals("video", lines.nextLine().trim());
            while (!lines.hasNextDouble()) {
                lines.nextLine();
            }
            assertEquals((activity.endPosition - activity.startPosition) / 1000.0, lines.nextDouble(), 0.1);
        }
    }

    /** Drags a handle by a share of the strip's span (negative: to the left). */
    private static void drag(TrimView trimView, unnamed.DragHandle handle, float share) {
        float from = handle.position + handle.width / 2;
        float to = from + handle.span * share;
        float y = trimView.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        trimView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        trimView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, to, y, 0));
        trimView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, to, y, 0));
    }
}
