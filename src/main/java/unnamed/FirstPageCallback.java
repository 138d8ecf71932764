package unnamed;

import java.util.List;

import video.mp3.converter.selector.video.VideoSelectorActivity;

/** The video picker's first page of a folder: it replaces the list shown. */
public final class FirstPageCallback implements MediaLoader.LoadCallback<AudioMedia> {
    public final VideoSelectorActivity selector;

    public FirstPageCallback(VideoSelectorActivity selector) {
        this.selector = selector;
    }

    @Override
    public void onComplete(List<AudioMedia> list, int page, boolean more) {
        if (selector.isFinishing() || selector.getMediaAdapter() == null) {
            return;
        }
        selector.setHasMore(more);
        selector.getMediaAdapter().setItems(list);
    }
}
