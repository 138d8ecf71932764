/*
 * Receives one extracted thumbnail for its FrameInfo, stores the bitmap and redraws the activity's
 * TrimView.
 */
package video.mp3.converter.ui;

import android.graphics.Bitmap;

import unnamed.FrameInfo;
import unnamed.VideoFrameExtractor;

import video.mp3.converter.ui.widget.trim.TrimView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class ThumbnailCallback implements VideoFrameExtractor.FrameCallback {
	public final FrameInfo frameInfo;
	public final ExtractCoverActivity activity;

	public ThumbnailCallback(FrameInfo frameInfo, ExtractCoverActivity activity) {
		this.frameInfo = frameInfo;
		this.activity = activity;

	}

	@Override
	public void onFrame(Object obj) {
		Bitmap bitmap = (Bitmap) obj;
		// A null result is ignored, leaving that placeholder frame without a bitmap.
		if (bitmap != null) {
			frameInfo.bitmap = bitmap;
			((TrimView) activity.findCachedView(R.id.trimView)).invalidate();
		}
	}
}
