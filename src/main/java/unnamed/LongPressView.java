/*
 * Image view that keeps clicking while held. A long press starts a runnable that clicks and
 * re-posts itself every 100 ms, and lifting or cancelling the touch removes it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A step button that, held down, keeps stepping: a click at once, then one every 100 ms.
 */
public class LongPressView extends AppCompatImageView {
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            performClick();
            postDelayed(this, 100);
        }
    };

    public LongPressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(view -> {
            // Posted rather than run directly, so the first repeated click comes on the next pass
            // of the message loop.
            post(repeat);
            // Returning true marks the long press as handled, so lifting the finger does not add
            // one more ordinary click.
            return true;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Without this the runnable would keep clicking after release.
            removeCallbacks(repeat);
        }
        return super.onTouchEvent(event);
    }
}
