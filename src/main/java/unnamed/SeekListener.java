package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import video.mp3.converter.ui.ExtractCoverActivity;
import video.mp3.converter.ui.widget.trim.TrimView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * A tap on the video screens' frame strip: the player moves there, and the cover screen takes
 * that frame as the one to extract.
 */
public final class SeekListener implements TrimView.SeekListener {
    public final android.app.Activity activity;

    public SeekListener(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeek(long time) {
        Player player = ((PlayerView) activity.findViewById(R.id.playerView)).getPlayer();
        if (player != null) {
            player.seekTo(time);
        }
        ((TrimView) activity.findViewById(R.id.trimView)).setCurrentTime(time);
        if (activity instanceof ExtractCoverActivity) {
            ((ExtractCoverActivity) activity).selectedTime = time;
        }
    }
}
