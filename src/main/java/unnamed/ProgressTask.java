/*
 * Runnable that hands one FFmpeg statistics sample to the manual noise page;
 * ManualFragment.dispatchProgress does the work, and this class only carries the values across
 * threads.
 */
package unnamed;

import com.arthenica.ffmpegkit.Statistics;

import video.mp3.converter.ui.noise.ManualFragment;

/** Shows a manual noise reduction's progress (kind 2) on the main thread. */
public final class ProgressTask implements Runnable {
    public final ManualFragment fragment;
    public final Statistics statistics;
    public final int kind;

    public ProgressTask(ManualFragment fragment, Statistics statistics, int kind) {
        this.fragment = fragment;
        this.statistics = statistics;
        this.kind = kind;
    }

    @Override
    public void run() {
        ManualFragment.dispatchProgress(fragment, statistics);
    }
}
