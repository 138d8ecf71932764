package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * A tap on a screen's player: pauses it while it plays, otherwise plays it (from the start once
 * it has ended).
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public OverlayClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Player player = ((PlayerView) activity.findViewById(R.id.playerView)).getPlayer();
        if (player != null) {
            toggle(player);
        }
    }

    /** Pauses a playing player; otherwise plays it, from the start once it has ended. */
    public static void toggle(Player player) {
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
