/*
 * Touch listener that consumes every touch event, so none reach views beneath.
 */
package video.mp3.converter.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
