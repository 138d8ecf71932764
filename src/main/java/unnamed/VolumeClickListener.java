/*
 * Opens a dialog with a bar from 0 to 200 and, on confirm, writes its value divided by 100 into
 * the editor's audio model as volume.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import video.mp3.converter.ui.AudioEditorActivity;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The editor's volume row (kind 0): a bar from 0 to 200 % sets the output model's volume. */
public final class VolumeClickListener implements View.OnClickListener {
    public final AudioEditorActivity activity;
    public final int kind;

    public VolumeClickListener(AudioEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SeekBar bar = new SeekBar(activity);
        bar.setMax(200);
        // Volume 1.5 starts the bar at 150; confirming at 150 stores 1.5 again; closing without
        // confirm leaves the volume as it was.
        bar.setProgress(Math.round(activity.audioModel.getVolume() * 100));
        new AlertDialog.Builder(activity).setTitle(R.string.volume).setView(bar)
                .setPositiveButton(R.string.yes, (dialog, which) -> activity.audioModel.setVolume(bar.getProgress() / 100f))
                .show();
    }
}
