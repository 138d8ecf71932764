package unnamed;

import android.view.View;

import video.mp3.converter.ui.SplitActivity;

/** Merged click listener: kind 1 is the splitter's go-to-start button. */
public final class NoiseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NoiseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SplitActivity activity = (SplitActivity) target;
        if (activity.player != null) {
            activity.player.seekTo(0);
        }
    }
}
