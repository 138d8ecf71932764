package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import video.mp3.converter.ui.BoosterActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class BoosterPlayerListener implements Player.PlayerListener {

    public final BoosterActivity activity;

    public BoosterPlayerListener(BoosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(int i) {
        if (i == 3) {
            BoosterActivity boosterActivity = this.activity;

            String timeFormatted = boosterActivity.timeFormat.format(boosterActivity.player.getDuration());
            TextView durationTextView = (TextView) activity.findViewCached(R.id.durationTextView);
            durationTextView.setText(timeFormatted);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(PlaybackError playbackError) {

    }

    @Override
    public void onPositionDiscontinuity(Player.DiscontinuityInfo discontinuityInfo, Player.DiscontinuityInfo discontinuityInfo2, int i) {

    }

    @Override
    public void onRepeatModeChanged(int i) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        ((ImageView) activity.findViewCached(R.id.controlView)).setVisibility(View.VISIBLE);
        ((ImageView) activity.findViewCached(R.id.controlView)).setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);

        if (isPlaying) {
            this.activity.handler.post(this.activity.progressUpdater);
        } else {
            this.activity.handler.removeCallbacks(this.activity.progressUpdater);
        }
    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onMediaDetailsChanged(MediaDetails mediaDetails) {

    }

    @Override
    public void onCues(List cues) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        String timeFormatted = this.activity.timeFormat.format(this.activity.player.getDuration());
        TextView durationTextView = (TextView) this.activity.findViewCached(R.id.durationTextView);
        durationTextView.setText(timeFormatted);
    }

    @Override
    public void onTracksChanged(TrackGroups trackGroups, TrackSelections trackSelections) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {

    }

    @Override
    public void onSeekStarted() {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onSeekCompleted() {

    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int i) {

    }

    @Override
    public void onPlayerPlaybackChanged(boolean b, int i) {

    }

    @Override
    public void onAudioSessionIdChanged(int i) {

    }

    @Override
    public void onCommandsChanged(Player.Commands commands) {

    }

    @Override
    public void onPositionChanged(Player.PositionInfo playerPositionInfo) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean b, int i) {

    }
}
