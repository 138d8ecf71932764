/*
 * Appends a loaded page of media to the video picker's adapter and records whether more pages
 * remain.
 */
package unnamed;

import java.util.List;

import video.mp3.converter.selector.video.VideoSelectorActivity;

/** The video picker's next page: it is added below the items shown. */
public final class NextPageCallback implements MediaLoader.LoadCallback<AudioMedia> {
    public final VideoSelectorActivity selector;

    public NextPageCallback(VideoSelectorActivity selector) {
        this.selector = selector;
    }

    @Override
    public void onComplete(List<AudioMedia> list, int page, boolean more) {
        // A result that arrives while the screen is closing, or before its adapter exists, is
        // dropped.
        if (selector.isFinishing() || selector.getMediaAdapter() == null) {
            return;
        }
        selector.setHasMore(more);
        VideoAdapter adapter = selector.getMediaAdapter();
        // The old count is the insert position: with 40 items and a page of 20, rows 40 to 59 are
        // announced as inserted.
        int start = adapter.getItemCount();
        adapter.getItems().addAll(list);
        adapter.notifyItemRangeInserted(start, list.size());
    }
}
