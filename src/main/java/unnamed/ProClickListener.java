package unnamed;

import android.view.View;

import video.mp3.converter.ui.fragment.FilesFragment;

/** Merged click listener: kind 2 is the files tab's pro button. */
public final class ProClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ProClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            FilesFragment.onProClick((FilesFragment) target, view);
        }
    }
}
