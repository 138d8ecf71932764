/*
 * Hands the editor's play button to the shared toggle in OverlayClickListener, which pauses a
 * playing player or restarts an ended one from zero.
 */
package unnamed;

import android.view.View;

import video.mp3.converter.ui.AudioEditorActivity;

/** The editor's play button (kind 0): plays or pauses. */
public final class PlayControlClickListener implements View.OnClickListener {
    public final AudioEditorActivity activity;
    public final int kind;

    public PlayControlClickListener(AudioEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Clicks before the editor has a player are ignored.
        if (activity.player != null) {
            OverlayClickListener.toggle(activity.player);
        }
    }
}
