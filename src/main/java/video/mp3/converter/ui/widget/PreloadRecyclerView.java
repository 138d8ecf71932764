/*
 * Calls the preload listener when the last visible item comes within reachBottomRow rows of the
 * end. It fires again on each further downward scroll step past that point, until loading is
 * disabled.
 */
package video.mp3.converter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks for its next page while it is scrolled within reachBottomRow rows of its end,
 * as long as loading more is enabled.
 */
public class PreloadRecyclerView extends RecyclerView {
    private int reachBottomRow = 1;
    private boolean enabledLoadMore = true;
    private OnPreloadListener preloadListener;

    /** Asked for the next page. */
    public interface OnPreloadListener {
        void onLoadMore();
    }

    public PreloadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReachBottomRow(int rows) {
        reachBottomRow = rows;
    }

    public void setEnabledLoadMore(boolean enabled) {
        enabledLoadMore = enabled;
    }

    public void setOnRecyclerViewPreloadListener(OnPreloadListener listener) {
        preloadListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only downward scrolls count; GridLayoutManager also passes this check because it extends
        // LinearLayoutManager.
        if (!enabledLoadMore || preloadListener == null || dy <= 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int span = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        // Rows are converted to items through the span count. With 40 items, span 2 and one row,
        // the threshold is 37, so showing item 37 asks for more.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1 - reachBottomRow * span) {
            preloadListener.onLoadMore();
        }
    }
}
