/*
 * Steps the editor's selection start by 100 either way, kept within the wave view's bounds.
 */
package unnamed;

import video.mp3.converter.soundfile.view.AudioWaveEditorView;
import video.mp3.converter.ui.AudioEditorActivity;
import video.mp3.converter.ui.widget.TimeControlView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The editor's start time buttons: each moves the selection start a tenth of a second. */
public final class StartTimeControlListener implements TimeControlView.TimeControlListener {
    public final AudioEditorActivity activity;

    public StartTimeControlListener(AudioEditorActivity activity) {
        this.activity = activity;
    }

    private void move(long step) {
        AudioWaveEditorView waveView = (AudioWaveEditorView) activity.findViewCached(R.id.waveView);
        // Clamps the new start to 0 at the low end and to the selection end at the high end, so
        // start never passes end; for example start 50 with step -100 gives 0, and start 4950 with
        // end 5000 and step +100 gives 5000.
        long start = Math.max(0, Math.min(waveView.getSelectionEnd(), waveView.getSelectionStart() + step));
        waveView.setSelectionStart(start);
        activity.onSelectionStartChanged(start, false);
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
