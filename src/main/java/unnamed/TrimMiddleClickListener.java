/*
 * Switches the editor's wave view to trim mode 2 and marks the trim-middle button as the chosen
 * one.
 */
package unnamed;

import android.view.View;

import video.mp3.converter.soundfile.view.AudioWaveEditorView;
import video.mp3.converter.ui.AudioEditorActivity;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The editor's trim-middle button (kind 0): the cut removes the selection (trim mode 2). */
public final class TrimMiddleClickListener implements View.OnClickListener {
    public final AudioEditorActivity activity;
    public final int kind;

    public TrimMiddleClickListener(AudioEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((AudioWaveEditorView) activity.findViewCached(R.id.waveView)).setTrimMode(2);
        // Both buttons are set on each click, so exactly one of the pair shows as selected,
        // whichever was selected before.
        activity.findViewCached(R.id.trimMiddleBtn).setSelected(true);
        activity.findViewCached(R.id.trimSidesBtn).setSelected(false);
    }
}
