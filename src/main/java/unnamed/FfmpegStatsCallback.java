package unnamed;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import video.mp3.converter.ui.noise.AIFragment;
import video.mp3.converter.ui.noise.ManualFragment;

/** ffmpeg's statistics for a screen's progress: kind 1 the AI noise removal, kind 2 the manual one. */
public final class FfmpegStatsCallback implements StatisticsCallback {
    public final Object owner;
    public final int kind;

    public FfmpegStatsCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void apply(Statistics statistics) {
        if (kind == 1) {
            ((AIFragment) owner).onProgress(statistics);
        } else if (kind == 2) {
            ((ManualFragment) owner).onProgress(statistics);
        }
    }
}
