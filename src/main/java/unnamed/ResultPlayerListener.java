/*
 * Keeps the result screen's playback control and duration text in step with an ExoPlayer player,
 * using the activity's main handler for timed work. When playback starts, the control shows a
 * pause icon, progressUpdater is posted and controlHider is scheduled to run 1050 ms later. When
 * playback stops, the updater is removed and the control stays shown with a play icon. The
 * duration text is refreshed when the player becomes ready and whenever its timeline changes.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Player;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import video.mp3.converter.ui.ResultActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class ResultPlayerListener implements Player.Listener {

    public final ResultActivity activity;

    public ResultPlayerListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Removing any pending controlHider first stops an earlier delayed hide from firing after
        // this change.
        activity.mainHandler.removeCallbacks(activity.controlHider);
        ((ImageView) activity.findCachedView(R.id.controlView)).setVisibility(View.VISIBLE);
        ((ImageView) activity.findCachedView(R.id.controlView)).setImageResource((isPlaying) ? R.drawable.ic_pause : R.drawable.ic_play);

        if (isPlaying) {
            activity.mainHandler.post(activity.progressUpdater);
            activity.mainHandler.postDelayed(activity.controlHider, 1050L);
        } else {
            activity.mainHandler.removeCallbacks(activity.progressUpdater);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // 3: the player is ready, so the duration is known.
        if (playbackState == 3) {
            Player player = ((PlayerView) activity.findCachedView(R.id.playerView)).getPlayer();
            // With no player attached, format receives null instead of a duration.
            String duration = activity.timeFormat.format(player != null ? Long.valueOf(player.getDuration()) : null);
            Intrinsics.checkNotNullExpressionValue(duration, EncodedStrings.decode(-57929445372664L));
            ((TextView) activity.findCachedView(R.id.durationTextView)).setText(duration);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Intrinsics.checkNotNullParameter(timeline, EncodedStrings.decode(-57688927204088L));
        Player player = ((PlayerView) activity.findCachedView(R.id.playerView)).getPlayer();
        String duration = activity.timeFormat.format(player != null ? Long.valueOf(player.getDuration()) : null);
        Intrinsics.checkNotNullExpressionValue(duration, EncodedStrings.decode(-57727581909752L));
        ((TextView) activity.findCachedView(R.id.durationTextView)).setText(duration);
    }

}
