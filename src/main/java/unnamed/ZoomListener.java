/*
 * Handles pinch gestures on a TrimView by scaling its width and picking a matching tick
 * configuration. Each scale event multiplies the view's width minus screenWidth by the gesture
 * factor, then compares the result with the widths of tick configs 0 to 4 and with
 * averageTickWidth for neighbouring pairs to choose an index. Results beyond config 0 or below
 * config 4 are clamped to their widths. The width is applied through layout params only when it
 * changes, and needsLayout is set when the gesture ends.
 */
package unnamed;

import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import java.util.HashMap;

import video.mp3.converter.ui.widget.trim.TrimView;

public final class ZoomListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final TrimView trimView;
    public ZoomListener(TrimView view) {
        this.trimView = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        TrimView view = this.trimView;
        float factor = detector.getScaleFactor();
        // Example: width 3000, screenWidth 1000 and factor 1.5 give 3000; the cast truncates
        // toward zero.
        int desired = (int)((view.getWidth() - view.screenWidth) * factor);
        HashMap configMap = view.tickConfigs;
        Integer key0 = 0;

        // Config 0 has the largest width; anything wider is clamped to it.
        int size = ((TickConfig)configMap.get(key0)).width;
        if (desired > size) {
            view.setTickConfigIndex(0);
            desired = view.tickConfigs.get(key0).width;
        } else if (desired < view.tickConfigs.get(key0).width && desired >= view.averageTickWidth(0,1)) {
            view.setTickConfigIndex(0);
        } else if (desired < view.averageTickWidth(0,1) && desired >= view.averageTickWidth(1,2)) {
            view.setTickConfigIndex(1);
        } else if (view.tickConfigs.size() > 2 && desired < view.averageTickWidth(1,2) && desired >= view.averageTickWidth(2,3)) {
            view.setTickConfigIndex(2);
        } else if (view.tickConfigs.size() > 3 && desired < view.averageTickWidth(2,3) && desired >= view.averageTickWidth(3,4)) {
            view.setTickConfigIndex(3);
        } else if (view.tickConfigs.size() > 3 && desired < view.averageTickWidth(3,4) && desired >= view.tickConfigs.get(4).width) {
            view.setTickConfigIndex(4);
        } else if (view.tickConfigs.size() > 3 && desired < view.tickConfigs.get(4).width) {
            view.setTickConfigIndex(4);
            desired = view.tickConfigs.get(4).width;
        }

        // setLayoutParams requests a new layout, so it is skipped when the width is unchanged.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.width != desired) {
            lp.width = desired;
            view.setLayoutParams(lp);
        }

        // Returning true consumes the factor, so the next event's factor is relative to this one.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true accepts the gesture so onScale calls follow.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        TrimView view = this.trimView;
        view.needsLayout = true;
    }
}
