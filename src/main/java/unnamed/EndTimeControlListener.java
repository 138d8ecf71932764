/*
 * Moves the audio editor's selection end by 100 ms for each button press and keeps it between the
 * selection start and the audio's length. It then sets the new end on the wave view and tells the
 * activity.
 */
package unnamed;

import video.mp3.converter.soundfile.view.AudioWaveEditorView;
import video.mp3.converter.ui.AudioEditorActivity;
import video.mp3.converter.ui.widget.TimeControlView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The editor's end time buttons: each moves the selection end a tenth of a second. */
public final class EndTimeControlListener implements TimeControlView.TimeControlListener {
    public final AudioEditorActivity activity;

    public EndTimeControlListener(AudioEditorActivity activity) {
        this.activity = activity;
    }

    private void move(long step) {
        AudioWaveEditorView waveView = (AudioWaveEditorView) activity.findViewCached(R.id.waveView);
        // Without audio meta, the current end is the upper bound, so the end can only move back or
        // stay where it is.
        long duration = activity.audioMeta != null ? activity.audioMeta.getDuration() : waveView.getSelectionEnd();
        // Example: start 2000, end 2050, length 5000; minus gives max(2000, 1950) = 2000, so the
        // end stops at the start. Plus at end 4950 gives min(5000, 5050) = 5000.
        long end = Math.min(duration, Math.max(waveView.getSelectionStart(), waveView.getSelectionEnd() + step));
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
