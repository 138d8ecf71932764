package unnamed;

import video.mp3.converter.ui.AudioEditorActivity;

/** Shows the editor's waveform decoding progress (0 to 1) on its loading dialog. */
public final class WaveformProgressRunnable implements Runnable {
    public final AudioEditorActivity activity;
    public final double progress;

    public WaveformProgressRunnable(AudioEditorActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        activity.showProgressDialog((int) (progress * 100));
    }
}
