package unnamed;

import video.mp3.converter.ui.SplitActivity;

/** Shows the splitter's waveform decoding progress (0 to 1) on its loading dialog. */
public final class ProgressRunnable implements Runnable {
    public final SplitActivity activity;
    public final double progress;

    public ProgressRunnable(SplitActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        activity.updateProgressDialog((int) (progress * 100));
    }
}
