package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;

import video.mp3.converter.ui.FormatActivity;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The format converter's player: the play button shows its state, and the ticker runs while it plays. */
public final class PlayerListener implements Player.Listener {
    public final FormatActivity activity;

    public PlayerListener(FormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        ((ImageView) activity.findViewCached(R.id.controlView)).setVisibility(View.VISIBLE);
        ((ImageView) activity.findViewCached(R.id.controlView)).setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        if (isPlaying) {
            activity.mainHandler.post(activity.progressUpdater);
        } else {
            activity.mainHandler.removeCallbacks(activity.progressUpdater);
        }
    }
}
