package unnamed;

import android.app.Activity;
import android.widget.SeekBar;

import com.google.android.exoplayer2.Player;


/**
 * A screen's seek bar (the result list, the booster, the format converter): a move by the user
 * moves playback to that share of the file.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Activity activity;

    public SeekBarListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Player player = ControlClickListener.playerOf(activity);
        if (fromUser && player.getDuration() > 0) {
            player.seekTo(player.getDuration() * progress / seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
