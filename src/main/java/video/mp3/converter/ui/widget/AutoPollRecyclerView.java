/*
 * Scrolls a RecyclerView continuously by posting a task that scrolls scrollNum pixels on both axes
 * and reposts itself every autoFollTime milliseconds. A touch down stops the task. On up, cancel
 * or outside, the task restarts only when isPollEnabled is already true.
 */
package video.mp3.converter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    public long autoFollTime;
    public int scrollNum;
    public boolean isPollEnabled;
    public AutoPollRecyclerView.PollTask pollTask;
    public boolean isPolling;

    public AutoPollRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        this.autoFollTime = 16L;
        this.scrollNum = 2;
        this.pollTask = new AutoPollRecyclerView.PollTask(this);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (this.isPollEnabled) {
                    if (this.isPolling) {
                        this.stopPolling();
                    }
                    this.isPollEnabled = true;
                    this.isPolling = true;
                    // The first run after a release waits a fixed 16 ms; later runs use
                    // autoFollTime.
                    this.postDelayed(this.pollTask, 16L);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (this.isPolling) {
                    this.stopPolling();
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Clearing isPolling also stops a run that is already executing from reposting, and
     * removeCallbacks drops any pending post.
     */
    public final void stopPolling() {
        this.isPolling = false;
        this.removeCallbacks(this.pollTask);
    }

    public void setAutoFollTime(long time) {
        this.autoFollTime = time;
    }

    public void setScrollNum(int num) {
        this.scrollNum = num;
    }

    public final class PollTask implements Runnable {
        /**
         * run reads the view through this reference and stops if it is gone, detached, or no
         * longer polling or enabled.
         */
        public final WeakReference<AutoPollRecyclerView> viewRef;

        public PollTask(AutoPollRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public final void run() {
            AutoPollRecyclerView view =  this.viewRef.get();
            if (view != null && view.isPolling && view.isPollEnabled && view.isAttachedToWindow()) {
                // scrollNum and autoFollTime are read from the enclosing instance on each run, so
                // setter changes apply to the next tick.
                view.scrollBy(scrollNum, scrollNum);
                view.postDelayed(view.pollTask, autoFollTime);
            }
        }
    }

}
