/*
 * Moves the editor's player to the waveform's selection end and pauses it there.
 */
package unnamed;

import android.view.View;

import video.mp3.converter.soundfile.view.AudioWaveEditorView;
import video.mp3.converter.ui.AudioEditorActivity;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The editor's go-to-end button (kind 0): playback moves to the selection end and pauses. */
public final class QuickEndClickListener implements View.OnClickListener {
    public final AudioEditorActivity activity;
    public final int kind;

    public QuickEndClickListener(AudioEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity.player != null) {
            // The selection end is read from the waveform view at the time of the click, so the
            // latest handle position is used.
            activity.player.seekTo(((AudioWaveEditorView) activity.findViewCached(R.id.waveView)).getSelectionEnd());
            // Pausing after the seek keeps playback from running on past the selection end.
            activity.player.pause();
        }
    }
}
