package unnamed;

import android.widget.SeekBar;

import video.mp3.converter.ui.MultiResultActivity;

/**
 * The result list's seek bar: a move by the user moves playback to that share of the file.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MultiResultActivity activity;

    public SeekBarListener(MultiResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && activity.player.getDuration() > 0) {
            activity.player.seekTo(activity.player.getDuration() * progress / seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
