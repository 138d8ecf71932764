/*
 * Opens the frequency sheet for the editor, passing both the output model it edits and the source
 * audio's meta in its arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import video.mp3.converter.ui.AudioEditorActivity;
import video.mp3.converter.ui.dialog.FrequencyDialog;

/** The editor's sample row (kind 0): the frequency sheet edits the output model. */
public final class SampleClickListener implements View.OnClickListener {
    public final AudioEditorActivity activity;
    public final int kind;

    public SampleClickListener(AudioEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FrequencyDialog dialog = new FrequencyDialog();
        Bundle args = new Bundle();
        // Both values are read from the activity at click time, so the sheet opens on the current
        // model; the tag lets the fragment manager find the sheet by name.
        args.putParcelable("AudioModel", activity.audioModel);
        args.putParcelable("AudioMeta", activity.audioMeta);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "FrequencyDialog");
    }
}
