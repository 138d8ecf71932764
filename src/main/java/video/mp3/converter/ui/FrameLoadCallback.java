/*
 * Stores a bitmap delivered by the video frame extractor into the FrameInfo that the trim activity
 * added to the TrimView beforehand, then redraws the TrimView so the thumbnail appears.
 */
package video.mp3.converter.ui;

import android.graphics.Bitmap;

import unnamed.FrameInfo;
import unnamed.VideoFrameExtractor;

import video.mp3.converter.ui.widget.trim.TrimView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class FrameLoadCallback implements VideoFrameExtractor.FrameCallback {
    public final FrameInfo frameInfo;
    public final VideoTrimActivity activity;

    public FrameLoadCallback(FrameInfo frame, VideoTrimActivity activity) {
        this.frameInfo = frame;
        this.activity = activity;
    }

    @Override
    public final void onFrame(Object frame) {
        Bitmap bitmap = (Bitmap) frame;
        // A null bitmap leaves the entry empty and skips the redraw.
        if (bitmap != null) {
            frameInfo.bitmap= bitmap;
            TrimView trimView = (TrimView) activity.findCachedView(R.id.trimView);
            trimView.invalidate();
        }
    }
}
