package unnamed;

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

    /**
     * Every callback except onIsPlayingChanged does nothing.
     */
    @Override
    public final void B(int value) {}

    @Override
    public final void N(boolean value) {}

    @Override
    public final void O(n51 value) {}

    @Override
    public final void P(boolean value, int reason) {}

    @Override
    public final void Q(hu0 value) {}

    @Override
    public final void R() {}

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {}

    @Override
    public final void T(int value) {}

    @Override
    public final void V(List list) {}

    @Override
    public final void W() {}

    @Override
    public final void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {}

    @Override
    public final void a(gy1 value) {}

    @Override
    public final void b() {}

    @Override
    public final void c() {}

    @Override
    public final void c0(p51 value) {}

    @Override
    public final void d() {}

    @Override
    public final void d0(Player.a value) {}

    @Override
    public final void e(boolean value) {}

    @Override
    public final void e0(jw0 value) {}

    @Override
    public final void f() {}

    @Override
    public final void g0(boolean value, int reason) {}

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {}

    @Override
    public final void i() {}

    @Override
    public final void i0() {}

    @Override
    public final void k(int value) {}

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {}

    @Override
    public final void l(Player.c value) {}

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

    /**
     * Shows the pause icon while playing and the play icon while stopped.
     */
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        ((ImageView) activity.findCachedViewById(R.id.playControlView))
                .setImageResource(isPlaying ? R.drawable.ic_audio_edit_pause : R.drawable.ic_audio_edit_play);
        if (isPlaying) {
            // Each switch to playing posts the runnable once. Stopping removes every pending post
            // of that runnable from the handler.
            activity.handler.post(activity.progressRunnable);
        } else {
            activity.handler.removeCallbacks(activity.progressRunnable);
        }
    }

    @Override
    public final void q(List list) {}

    @Override
    public final void s(aa value) {}

    @Override
    public final void v(boolean value) {}

    @Override
    public final void onVolumeChanged(float volume) {}
}
