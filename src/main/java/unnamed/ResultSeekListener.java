/*
 * Turns the result screen's seek bar position into a player position.
 */
package unnamed;

import android.widget.SeekBar;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import video.mp3.converter.ui.ResultActivity;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The result screen's seek bar: a drag moves playback to that share of the audio. */
public final class ResultSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ResultActivity activity;

    public ResultSeekListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Player player = ((PlayerView) activity.findCachedView(R.id.playerView)).getPlayer();
        // Only user drags seek, so progress set by code during playback does not seek back; an
        // unknown or zero duration skips the seek.
        if (fromUser && player != null && player.getDuration() > 0) {
            // Multiplying before dividing keeps precision in long math: a 180000 ms audio at
            // progress 25 of 100 seeks to 45000 ms.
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
