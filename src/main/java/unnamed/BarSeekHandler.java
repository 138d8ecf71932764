package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import video.mp3.converter.ui.ExtractCoverActivity;
import video.mp3.converter.ui.VideoTrimActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The video screens' frame-strip handles: the player moves to the range's start; the trim screen
 * keeps the range, the cover screen the start as the frame to extract.
 */
public final class BarSeekHandler implements BarSeekListener {
    public final android.app.Activity activity;

    public BarSeekHandler(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBarSeek(long start, long end) {
        Player player = ((PlayerView) activity.findViewById(R.id.playerView)).getPlayer();
        if (player != null) {
            player.seekTo(start);
        }
        if (activity instanceof VideoTrimActivity) {
            ((VideoTrimActivity) activity).startPosition = start;
            ((VideoTrimActivity) activity).endPosition = end;
        } else if (activity instanceof ExtractCoverActivity) {
            ((ExtractCoverActivity) activity).selectedTime = start;
        }
    }
}
