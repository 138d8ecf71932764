package unnamed;

import com.arthenica.ffmpegkit.Statistics;

import video.mp3.converter.ui.BoosterActivity;

/** Shows the booster's progress on its progress dialog, as a share of the audio's length. */
public final class FfmpegStatisticsRunnable implements Runnable {
    public final BoosterActivity activity;
    public final Statistics statistics;

    public FfmpegStatisticsRunnable(BoosterActivity activity, Statistics statistics) {
        this.activity = activity;
        this.statistics = statistics;
    }

    @Override
    public void run() {
        long duration = activity.audioMeta != null ? activity.audioMeta.getDuration() : 0;
        FrameEventRunner.showShare(activity.progressFragment, statistics, duration);
    }
}
