/*
 * Transition listener that hides one view and shows every view in a list when the transition ends;
 * the other callbacks do nothing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ViewVisibilityListener implements ViewTransition.Listener {
    public final View view;
    public final ArrayList views;

    public ViewVisibilityListener(View view, ArrayList views) {
        this.view = view;
        this.views = views;
    }

    @Override
    public final void onTransitionResume() {
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionCancel() {
    }

    @Override
    public final void onTransitionStart() {
    }

    @Override
    public final void onTransitionEnd(ViewTransition transition) {
        // Removing itself first makes this a one-shot listener. The single view is set GONE before
        // the list is set VISIBLE, so a view that is in both ends up visible.
        transition.removeListener(this);
        this.view.setVisibility(View.GONE);
        int size = this.views.size();
        for (int i = 0; i < size; i++) {
            ((View) this.views.get(i)).setVisibility(View.VISIBLE);
        }
    }
}
