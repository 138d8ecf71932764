/*
 * Runnable carrying one FFmpeg statistics sample to the result screen, where progress is shown
 * against the audio's length.
 */
package unnamed;

import com.arthenica.ffmpegkit.Statistics;

import video.mp3.converter.ui.ResultActivity;

/** Shows the enhance command's progress (kind 1) on the result screen's progress dialog. */
public final class PostResultTask implements Runnable {
    public final ResultActivity activity;
    public final Statistics statistics;
    public final int kind;

    public PostResultTask(ResultActivity activity, Statistics statistics, int kind) {
        this.activity = activity;
        this.statistics = statistics;
        this.kind = kind;
    }

    @Override
    public void run() {
        long duration = activity.audioMeta.getDuration();
        // The audio's duration is passed with the sample so FrameEventRunner can relate it to the
        // whole audio on the screen's progress fragment.
        FrameEventRunner.showShare(activity.progressFragment, statistics, duration);
    }
}
