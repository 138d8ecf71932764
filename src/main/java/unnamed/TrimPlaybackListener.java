/*
 * Keeps the activity's play control and its playback ticker in step with whether the attached
 * player is playing.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import android.widget.ImageView;

import java.util.List;

import video.mp3.converter.ui.MixActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

// Shows the play or pause icon for the main track's player and posts or removes the activity's update runnable.
public final class TrimPlaybackListener implements Player.Listener {
    public final MixActivity activity;

    public TrimPlaybackListener(MixActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        ((ImageView) activity.findCachedView(R.id.playControlView))
                .setImageResource(isPlaying ? R.drawable.ic_audio_edit_pause : R.drawable.ic_audio_edit_play);
        // removeCallbacks drops every pending post of the ticker, so no queued update runs after
        // playback stops; a fresh post is made on each start.
        if (isPlaying) {
            activity.mainHandler.post(activity.playbackTicker);
        } else {
            activity.mainHandler.removeCallbacks(activity.playbackTicker);
        }
    }

}
