package unnamed;

import com.arthenica.ffmpegkit.Statistics;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.FormatActivity;
import video.mp3.converter.ui.MergeActivity;
import video.mp3.converter.ui.MixActivity;
import video.mp3.converter.ui.fragment.ProgressFragment;
import video.mp3.converter.ui.noise.NoiseRemovalActivity;

/**
 * Shows ffmpeg's progress on a screen's progress dialog, as a share of the output's length: kind 2
 * the format converter, kind 3 the noise screen, kind 4 the mixer (its dialog's audio), kind 5
 * the merger (all audios).
 */
public final class UiRunnable implements Runnable {
    public final Object activity;
    public final Statistics statistics;
    public final int kind;

    public UiRunnable(Object activity, Statistics statistics, int kind) {
        this.activity = activity;
        this.statistics = statistics;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProgressFragment progress;
        AudioMeta meta = null;
        long duration = 0;
        if (kind == 2) {
            progress = ((FormatActivity) activity).progressFragment;
            meta = ((FormatActivity) activity).audioMeta;
        } else if (kind == 4) {
            progress = ((MixActivity) activity).progressFragment;
            meta = progress != null ? progress.getAudioMeta() : null;
        } else if (kind == 5) {
            progress = ((MergeActivity) activity).progressDialog;
            duration = ((MergeActivity) activity).totalDuration;
        } else {
            progress = ((NoiseRemovalActivity) activity).progressFragment;
            meta = ((NoiseRemovalActivity) activity).audioMeta;
        }
        if (meta != null) {
            duration = meta.getDuration();
        }
        FrameEventRunner.showShare(progress, statistics, duration);
    }
}
