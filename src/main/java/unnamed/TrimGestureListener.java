/*
 * Moves the trim view's play position to where a single tap lands.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import video.mp3.converter.ui.widget.AudioTrimView;

/**
 * A tap on the trim view away from its thumbs and playhead moves the playhead there.
 */
public final class TrimGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AudioTrimView view;

    public TrimGestureListener(AudioTrimView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true claims the gesture, without which the detector reports no single tap.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (view.audioMeta == null || view.getWidth() == 0) {
            return false;
        }
        // Example: width 1000, tap at x 250, duration 8000 gives 2000; x is clamped to the view,
        // so taps past an edge land at 0 or the full duration.
        view.playPosition = (long) (Math.max(0, Math.min(view.getWidth(), event.getX())) / view.getWidth() * view.audioMeta.getDuration());
        if (view.getCallback() != null) {
            view.getCallback().onSeek(view.playPosition);
        }
        view.invalidate();
        return true;
    }
}
