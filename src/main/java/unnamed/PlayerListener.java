/*
 * One listener serves two screens: the activity is held as Object and checked with instanceof, and
 * anything that is not a MergeActivity is cast to FormatActivity. Both branches swap the play icon
 * and post or remove their ticker on the main handler as playback starts and stops. Only the
 * merger reacts to the end of playback, walking its audio list by index so the clips play back to
 * back.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import video.mp3.converter.ui.FormatActivity;
import video.mp3.converter.ui.MergeActivity;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * A screen's player. The format converter: the play button shows its state and the ticker runs
 * while it plays. The merger: the timeline follows playback, and at the end of one audio the next
 * one plays.
 */
public final class PlayerListener implements Player.Listener {
    public final Object activity;

    public PlayerListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (activity instanceof MergeActivity) {
            MergeActivity merge = (MergeActivity) activity;
            ((ImageView) merge.findCachedView(R.id.playControlView)).setImageResource(isPlaying ? R.drawable.ic_audio_edit_pause : R.drawable.ic_audio_edit_play);
            if (isPlaying) {
                merge.mainHandler.post(merge.playPositionUpdater);
            } else {
                merge.mainHandler.removeCallbacks(merge.playPositionUpdater);
            }
            return;
        }
        FormatActivity format = (FormatActivity) activity;
        ((ImageView) format.findViewCached(R.id.controlView)).setVisibility(View.VISIBLE);
        ((ImageView) format.findViewCached(R.id.controlView)).setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        if (isPlaying) {
            format.mainHandler.post(format.progressUpdater);
        } else {
            format.mainHandler.removeCallbacks(format.progressUpdater);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (activity instanceof MergeActivity && playbackState == Player.STATE_ENDED) {
            MergeActivity merge = (MergeActivity) activity;
            // Each end moves playIndex to the next audio: with three audios, ending index 0 starts
            // 1, ending 1 starts 2, and ending 2 leaves playback stopped.
            if (merge.playIndex + 1 < merge.audioList.size()) {
                merge.playIndex++;
                merge.player.setMediaItem(MediaItem.fromUri(Uri.parse(merge.audioList.get(merge.playIndex).getUri())));
                // prepare must follow setMediaItem before play, or the player has nothing loaded
                // to start.
                merge.player.prepare();
                merge.player.play();
            }
        }
    }
}
