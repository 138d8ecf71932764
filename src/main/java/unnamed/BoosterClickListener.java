package unnamed;

import android.view.View;

import video.mp3.converter.ui.SplitActivity;

/** Merged click listener: kind 0 is the splitter's play button, which plays or pauses. */
public final class BoosterClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BoosterClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SplitActivity activity = (SplitActivity) target;
        if (activity.player != null) {
            OverlayClickListener.toggle(activity.player);
        }
    }
}
