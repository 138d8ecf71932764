/*
 * Shows a horizontal bar, inflated from a layout, with a time label and two press views. Clicks on
 * the subtract and add views reach one listener, and child views are looked up through a cache
 * keyed by id.
 */
package video.mp3.converter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

import unnamed.LongPressView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class TimeControlView extends LinearLayout implements View.OnClickListener {
    public TimeControlListener listener;
    /**
     * Maps boxed view ids to views already found; only hits are stored, so an id that is not found
     * is searched for again on each call.
     */
    public LinkedHashMap viewCache;

    public TimeControlView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.viewCache = new LinkedHashMap();
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Attaching to this layout adds the inflated views as its children, which is where
        // findView searches.
        LayoutInflater.from(context).inflate(R.layout.view_time_control, this, true);
    }

    /**
     * Returns the cached view, or finds and caches it; returns null when no child has the id, and
     * the callers cast the result without a check.
     */
    public final View findView(int id) {
        LinkedHashMap temp = this.viewCache;
        View view = (View) temp.get(id);
        if (view == null) {
            View findViewById = this.findViewById(id);
            if (findViewById != null) {
                temp.put(id, findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }

        return view;
    }

    public final void setTime(String time) {
        ((TextView) this.findView(R.id.timeTextView)).setText(time);
    }

    public final void setTimeControlListener(TimeControlListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // A null view gives a null id, which matches neither button, so nothing happens; the sub
        // id is checked first and the add id second.
        Integer viewId = view != null ? view.getId() : null;
        if (viewId == null || viewId != R.id.subView) {
            if (viewId != null && viewId == R.id.addView) {
                TimeControlView.TimeControlListener timeControlListener = this.listener;
                if (timeControlListener != null) {
                    timeControlListener.onAddClicked();
                }
            }
        } else {
            TimeControlView.TimeControlListener timeControlListener = this.listener;
            if (timeControlListener != null) {
                timeControlListener.onSubClicked();
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        // Both press views send their clicks to onClick, which tells them apart by id.
        super.onFinishInflate();
        ((LongPressView) this.findView(R.id.subView)).setOnClickListener(this);
        ((LongPressView) this.findView(R.id.addView)).setOnClickListener(this);
    }

    public interface TimeControlListener {
        void onSubClicked();

        void onAddClicked();
    }
}
