/*
 * Holds its target as a plain Object and casts it by kind, so the target must be a MergeActivity
 * for kind 0 and a SplitActivity for any other kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import video.mp3.converter.selector.audio.AudioSelectorActivity;
import video.mp3.converter.ui.MergeActivity;
import video.mp3.converter.ui.SplitActivity;

/** Merged click listener: kind 0 is the merger's add button, kind 1 the splitter's go-to-start button. */
public final class NoiseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NoiseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            Intent intent = new Intent((MergeActivity) target, AudioSelectorActivity.class);
            // The chosen audio comes back to the merger's onActivityResult under request code
            // 1000, with route 1003 telling the picker which flow it serves.
            intent.putExtra("route", 1003);
            ((MergeActivity) target).startActivityForResult(intent, 1000);
            return;
        }
        SplitActivity activity = (SplitActivity) target;
        // The splitter's player may not exist yet, so the seek to the start only happens when one
        // is set.
        if (activity.player != null) {
            activity.player.seekTo(0);
        }
    }
}
