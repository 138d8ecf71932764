/*
 * Switches the editor's wave view to trim mode 1 and marks the trim-sides button as the chosen
 * one.
 */
package unnamed;

import android.view.View;

import video.mp3.converter.soundfile.view.AudioWaveEditorView;
import video.mp3.converter.ui.AudioEditorActivity;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The editor's trim-sides button (kind 0): the cut keeps the selection (trim mode 1). */
public final class TrimSidesClickListener implements View.OnClickListener {
    public final AudioEditorActivity activity;
    public final int kind;

    public TrimSidesClickListener(AudioEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((AudioWaveEditorView) activity.findViewCached(R.id.waveView)).setTrimMode(1);
        // Both buttons are set on every click, so the pair always shows one selection, matching
        // the mode just set.
        activity.findViewCached(R.id.trimSidesBtn).setSelected(true);
        activity.findViewCached(R.id.trimMiddleBtn).setSelected(false);
    }
}
