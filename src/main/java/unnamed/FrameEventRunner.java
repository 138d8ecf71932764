package unnamed;

import com.arthenica.ffmpegkit.Statistics;

import java.util.Locale;

import video.mp3.converter.ui.ExtractCoverActivity;
import video.mp3.converter.ui.VideoTrimActivity;
import video.mp3.converter.ui.fragment.ProgressFragment;

/**
 * Shows ffmpeg's progress on a video screen's progress dialog, as a share of the video's length:
 * kind 0 the cover screen, kind 1 the trim screen.
 */
public final class FrameEventRunner implements Runnable {
    public final Object activity;
    public final Statistics statistics;
    public final int kind;

    public FrameEventRunner(Object activity, Statistics statistics, int kind) {
        this.activity = activity;
        this.statistics = statistics;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProgressFragment progress;
        long duration;
        if (kind == 0) {
            ExtractCoverActivity cover = (ExtractCoverActivity) activity;
            progress = cover.progressFragment;
            duration = cover.frameExtractor != null ? cover.frameExtractor.durationMs : 0;
        } else {
            VideoTrimActivity trim = (VideoTrimActivity) activity;
            progress = trim.progressFragment;
            duration = trim.duration;
        }
        showShare(progress, statistics, duration);
    }

    /** Shows on a progress dialog how much of duration ffmpeg has done, in percent (at most 100). */
    public static void showShare(ProgressFragment progress, Statistics statistics, long duration) {
        if (progress != null && duration > 0) {
            progress.setProgress(String.format(Locale.US, "%d%%", Math.min(100, statistics.time * 100L / duration)));
        }
    }
}
