/*
 * Passes a click to a static handler chosen by the target's class: an AIFragment goes to its
 * feature-row handler, and any other target is handled as a ManualFragment. Any kind other than 3
 * does nothing.
 */
package unnamed;

import android.view.View;

import video.mp3.converter.ui.noise.AIFragment;
import video.mp3.converter.ui.noise.ManualFragment;

/** Merged click listener, kind 3: the AI page's feature row, the manual page's apply button. */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3 && target instanceof AIFragment) {
            AIFragment.onFeatureLayoutClick((AIFragment) target, view);
        } else if (kind == 3) {
            // Here the target must be a ManualFragment, or the cast throws.
            ManualFragment.dispatchApplyClick((ManualFragment) target, view);
        }
    }
}
