/*
 * Keeps the BoosterActivity's player UI in step with ExoPlayer events. It writes the formatted
 * duration into the duration view when playback becomes ready or the timeline changes. On play and
 * pause it swaps the control icon and starts or stops the activity's progress updater on its main
 * handler.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import video.mp3.converter.ui.BoosterActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class BoosterPlayerListener implements Player.Listener {

    public final BoosterActivity activity;

    public BoosterPlayerListener(BoosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int i) {
        // 3 is Player.STATE_READY; the duration text is refreshed only in that state.
        if (i == 3) {
            BoosterActivity boosterActivity = this.activity;

            String timeFormatted = boosterActivity.timeFormat.format(boosterActivity.player.getDuration());
            TextView durationTextView = (TextView) activity.findViewCached(R.id.durationTextView);
            durationTextView.setText(timeFormatted);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        ((ImageView) activity.findViewCached(R.id.controlView)).setVisibility(View.VISIBLE);
        ((ImageView) activity.findViewCached(R.id.controlView)).setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);

        if (isPlaying) {
            // Posting only starts the updater. On pause, removeCallbacks drops any run still
            // queued, so progress stops updating while paused.
            this.activity.mainHandler.post(this.activity.progressUpdater);
        } else {
            this.activity.mainHandler.removeCallbacks(this.activity.progressUpdater);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        // A timeline change can alter the duration, so the text is refreshed here as well.
        String timeFormatted = this.activity.timeFormat.format(this.activity.player.getDuration());
        TextView durationTextView = (TextView) this.activity.findViewCached(R.id.durationTextView);
        durationTextView.setText(timeFormatted);
    }

}
