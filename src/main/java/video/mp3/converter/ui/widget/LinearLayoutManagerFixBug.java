/*
 * Lays items out horizontally and catches an IndexOutOfBoundsException thrown during layout,
 * printing it instead of crashing.
 */
package video.mp3.converter.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal LinearLayoutManager that survives RecyclerView's inconsistency crash while the
 * auto-polling gallery scrolls.
 */
public class LinearLayoutManagerFixBug extends LinearLayoutManager {
    public LinearLayoutManagerFixBug(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The failed layout pass is skipped, leaving the children as they were until the next
            // pass.
            e.printStackTrace();
        }
    }
}
