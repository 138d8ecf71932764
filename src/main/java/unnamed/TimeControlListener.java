/*
 * Steps the splitter's selection end by 100 either way and reports the new end to the activity.
 */
package unnamed;

import video.mp3.converter.soundfile.view.SplitView;
import video.mp3.converter.ui.SplitActivity;
import video.mp3.converter.ui.widget.TimeControlView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The splitter's split time buttons: each moves the split point a tenth of a second. */
public final class TimeControlListener implements TimeControlView.TimeControlListener {
    public final SplitActivity activity;

    public TimeControlListener(SplitActivity activity) {
        this.activity = activity;
    }

    private void move(long step) {
        SplitView waveView = (SplitView) activity.findCachedView(R.id.waveView);
        // Without audio metadata the current end serves as the ceiling, so the end can then only
        // move down.
        long duration = activity.audioMeta != null ? activity.audioMeta.getDuration() : waveView.getSelectionEnd();
        // Clamped to 0 through duration; with duration 10000, end 9950 plus 100 gives 10000.
        long end = Math.max(0, Math.min(duration, waveView.getSelectionEnd() + step));
        waveView.setSelectionEnd(end);
        activity.onSelectionEndChanged(end);
    }

    @Override
    public void onSubClicked() {
        move(-100);
    }

    @Override
    public void onAddClicked() {
        move(100);
    }
}
