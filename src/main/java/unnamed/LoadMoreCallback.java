/*
 * Adds a later page of picker items below the adapter's list and announces only the inserted
 * range, so rows already shown stay in place; hasMore records whether another page may be asked
 * for.
 */
package unnamed;

import java.util.List;

import video.mp3.converter.selector.audio.AudioSelectorActivity;

/** The audio picker's next page: it is added below the items shown. */
public final class LoadMoreCallback implements MediaLoader.LoadCallback<AudioMedia> {
    public final AudioSelectorActivity selector;

    public LoadMoreCallback(AudioSelectorActivity selector) {
        this.selector = selector;
    }

    @Override
    public void onComplete(List<AudioMedia> list, int page, boolean more) {
        // A page that arrives after the screen starts closing, or before the adapter exists, is
        // dropped.
        if (selector.isFinishing() || selector.adapter == null) {
            return;
        }
        selector.hasMore = more;
        // The start is read before addAll, because the new rows begin at the old size; for
        // example, with 30 shown, 30 more are inserted at 30 to 59.
        int start = selector.adapter.getSize();
        selector.adapter.getItems().addAll(list);
        selector.adapter.notifyItemRangeInserted(start, list.size());
    }
}
