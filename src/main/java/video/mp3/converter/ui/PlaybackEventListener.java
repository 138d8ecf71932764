/*
 * A Player listener whose three overrides, for video size, first rendered frame and surface size,
 * have empty bodies, so registering it reacts to no events.
 */
package video.mp3.converter.ui;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;


public final class PlaybackEventListener implements Player.Listener {

        @Override
        public final void onVideoSizeChanged(VideoSize eventTime) {
        }

        @Override
        public final void onRenderedFirstFrame() {

        }

        @Override
        public final void onSurfaceSizeChanged(int width, int height) {

        }
    }
