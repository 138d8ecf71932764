/*
 * Passes each statistics update that ffmpeg-kit reports during a session to the activity's
 * onFfmpegStatistics, on the thread the callback is called from.
 */
package unnamed;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

/**
 * Hands ffmpeg's statistics to the screen that installed it.
 */
public final class FFmpegLogCallback implements StatisticsCallback {
    public final BaseActivity activity;

    public FFmpegLogCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Statistics statistics) {
        activity.onFfmpegStatistics(statistics);
    }
}
