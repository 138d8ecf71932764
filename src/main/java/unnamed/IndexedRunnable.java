/*
 * Keeps one ffmpeg statistics snapshot so AIFragment's progress display can run with it later, on
 * whatever thread the runnable is posted to.
 */
package unnamed;

import com.arthenica.ffmpegkit.Statistics;

import video.mp3.converter.ui.noise.AIFragment;

/** Shows the AI noise removal's progress (kind 1) on the main thread. */
public final class IndexedRunnable implements Runnable {
    public final AIFragment fragment;
    public final Statistics statistics;
    public final int kind;

    public IndexedRunnable(AIFragment fragment, Statistics statistics, int kind) {
        this.fragment = fragment;
        this.statistics = statistics;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Uses the fragment and statistics captured at construction.
        AIFragment.showProgress(fragment, statistics);
    }
}
