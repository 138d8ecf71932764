/*
 * Connects the noise screen's waveform gestures to its player controls.
 */
package unnamed;

import video.mp3.converter.ui.noise.NoiseRemovalActivity;
import video.mp3.converter.ui.widget.AudioWaveView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The noise screen's waveform: a tap plays or pauses, a drag seeks. */
public final class WaveViewCallback implements AudioWaveView.Callback {
    public final NoiseRemovalActivity activity;

    public WaveViewCallback(NoiseRemovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap() {
        // Clicking the play layout reuses its own play and pause handling.
        activity.findCachedView(R.id.playLayout).performClick();
    }

    @Override
    public void onSeek(long time) {
        // player must be set before the first drag.
        activity.player.seekTo(time);
    }
}
