package unnamed;

import java.util.List;

import video.mp3.converter.selector.audio.AudioSelectorActivity;

/** The audio picker's first page of a newly chosen folder: it replaces the list shown. */
public final class LoadCompleteCallback implements MediaLoader.LoadCallback<AudioMedia> {
    public final AudioSelectorActivity selector;

    public LoadCompleteCallback(AudioSelectorActivity selector) {
        this.selector = selector;
    }

    @Override
    public void onComplete(List<AudioMedia> list, int page, boolean more) {
        if (selector.isFinishing() || selector.adapter == null) {
            return;
        }
        selector.hasMore = more;
        selector.adapter.setItems(list);
    }
}
