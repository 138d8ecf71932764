package unnamed;

import android.view.View;

import video.mp3.converter.ui.fragment.FilesFragment;

/** Merged click listener: the files tab's settings button (kind 1). */
public final class SettingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SettingClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof FilesFragment) {
            FilesFragment.onSettingClick((FilesFragment) target, view);
        }
    }
}
