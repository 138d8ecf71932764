package unnamed;

import android.view.View;

import video.mp3.converter.ui.VideoTrimActivity;

/**
 * The trim screen's save button. The app's code holds no trim command for it, so a click does
 * nothing.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final VideoTrimActivity activity;
    public final int kind;

    public SaveClickListener(VideoTrimActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
