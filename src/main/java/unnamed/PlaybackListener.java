/*
 * Listens to the result list's player and keeps three parts of its screen in step: the control
 * icon, the progress ticker posted on the main handler, and the duration text.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;

import video.mp3.converter.ui.MultiResultActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The result list's player state: the play button's icon, the progress ticker while playing, and
 * the length once known.
 */
public final class PlaybackListener implements Player.Listener {
    public final MultiResultActivity activity;

    public PlaybackListener(MultiResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        ((ImageView) activity.findCachedView(R.id.controlView)).setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        // The ticker is posted when playback starts and removed when it stops, so it does not keep
        // running while paused or ended.
        if (isPlaying) {
            activity.mainHandler.post(activity.progressUpdater);
        } else {
            activity.mainHandler.removeCallbacks(activity.progressUpdater);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The duration is read only once the player is ready; before that ExoPlayer reports
        // C.TIME_UNSET instead of a length.
        if (playbackState == Player.STATE_READY) {
            ((TextView) activity.findCachedView(R.id.durationTextView)).setText(activity.timeFormat.format(activity.player.getDuration()));
        }
    }
}
