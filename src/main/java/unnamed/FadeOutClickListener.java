/*
 * Opens the fade-out sheet for the editor and hands it the activity's current audio model as its
 * argument, so the sheet works on that model.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import video.mp3.converter.ui.AudioEditorActivity;
import video.mp3.converter.ui.dialog.FadeOutDialog;

/** The editor's fade-out row (kind 0): the fade-out sheet edits the output model. */
public final class FadeOutClickListener implements View.OnClickListener {
    public final AudioEditorActivity activity;
    public final int kind;

    public FadeOutClickListener(AudioEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FadeOutDialog dialog = new FadeOutDialog();
        Bundle args = new Bundle();
        // "AudioModel" is the argument key the model is stored under; a null model is stored as
        // null.
        args.putParcelable("AudioModel", activity.audioModel);
        dialog.setArguments(args);
        // Each click builds and shows a new dialog with the tag "FadeOutDialog"; show commits the
        // fragment through the activity's support fragment manager.
        dialog.show(activity.getSupportFragmentManager(), "FadeOutDialog");
    }
}
