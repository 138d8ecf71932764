/*
 * Mirrors the booster bar into the activity's audio metadata as a gain factor and into its percent
 * label.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import video.mp3.converter.ui.BoosterActivity;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The booster's volume bar: its position in percent is the boost that the command applies. */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BoosterActivity activity;

    public VolumeSeekListener(BoosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic changes too, not just drags; 150 stores 1.5, and the label shows
        // 150% even when no metadata is loaded.
        if (activity.audioMeta != null) {
            activity.audioMeta.setVolume(progress / 100f);
        }
        ((TextView) activity.findViewCached(R.id.volumeTextView)).setText(progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
