/*
 * Ties the noise screen's playback ticker to the player's playing state through the activity's
 * main handler.
 */
package unnamed;

import com.google.android.exoplayer2.Player;

import video.mp3.converter.ui.noise.NoiseRemovalActivity;

/** The noise screen's player: while it plays, the position ticker runs. */
public final class PlayerStateListener implements Player.Listener {
    public final NoiseRemovalActivity activity;

    public PlayerStateListener(NoiseRemovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            // Posting on play and removing on pause or end keeps the ticker from updating
            // positions while nothing plays.
            activity.mainHandler.post(activity.playbackTicker);
        } else {
            activity.mainHandler.removeCallbacks(activity.playbackTicker);
        }
    }
}
