package unnamed;

import android.view.View;

import com.google.android.exoplayer2.Player;

import video.mp3.converter.ui.MultiResultActivity;

/**
 * The result list's play button: pauses while playing, otherwise plays (from the start once ended).
 */
public final class ControlClickListener implements View.OnClickListener {
    public final MultiResultActivity activity;
    public final int kind;

    public ControlClickListener(MultiResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Player player = activity.player;
        if (player.isPlaying()) {
            player.setPlayWhenReady(false);
        } else {
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0L);
            }
            player.setPlayWhenReady(true);
        }
    }
}
