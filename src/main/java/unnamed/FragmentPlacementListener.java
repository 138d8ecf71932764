/*
 * Waits through layout passes until the page container is attached to a parent, then unregisters
 * itself and passes the holder to the adapter's x method.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FragmentPlacementListener implements View.OnLayoutChangeListener {
    public final FragmentStateAdapter adapter;
    public final FrameLayout container;
    public final PageViewHolder holder;

    public FragmentPlacementListener(FragmentStateAdapter fragmentStateAdapter, FrameLayout frameLayout, PageViewHolder pageViewHolder) {
        this.adapter = fragmentStateAdapter;
        this.container = frameLayout;
        this.holder = pageViewHolder;
    }

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Layouts while the container has no parent are ignored, and the listener stays registered
        // until a layout happens with a parent.
        if (this.container.getParent() != null) {
            // Removing the listener before the call means the hand-off runs at most once per
            // registration.
            this.container.removeOnLayoutChangeListener(this);
            this.adapter.x(this.holder);
        }
    }
}
