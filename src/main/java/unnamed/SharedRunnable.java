/*
 * Forwards one ffmpeg statistics sample and the editor's audio length to
 * FrameEventRunner.showShare.
 */
package unnamed;

import com.arthenica.ffmpegkit.Statistics;

import video.mp3.converter.ui.AudioEditorActivity;

/** Shows the editor's export progress (kind 1) on its progress dialog. */
public final class SharedRunnable implements Runnable {
    public final AudioEditorActivity activity;
    public final Statistics statistics;
    public final int kind;

    public SharedRunnable(AudioEditorActivity activity, Statistics statistics, int kind) {
        this.activity = activity;
        this.statistics = statistics;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Falls back to a length of 0 when no audio model is loaded yet, instead of dereferencing
        // null.
        long duration = activity.audioModel != null ? activity.audioModel.getDuration() : 0;
        FrameEventRunner.showShare(activity.progressFragment, statistics, duration);
    }
}
