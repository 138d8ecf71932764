package unnamed;

import android.os.Bundle;
import android.view.View;

import video.mp3.converter.ui.AudioEditorActivity;
import video.mp3.converter.ui.dialog.MetadataDialog;

/** The editor's tags row: the metadata sheet edits the output model's artist, album and genre. */
public final class MetaClickListener implements View.OnClickListener {
    public final AudioEditorActivity activity;

    public MetaClickListener(AudioEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MetadataDialog dialog = new MetadataDialog();
        Bundle args = new Bundle();
        args.putParcelable("AudioModel", activity.audioModel);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "MetadataDialog");
    }
}
