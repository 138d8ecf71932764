package unnamed;

import android.view.View;

import video.mp3.converter.ui.MergeActivity;

/** Merged click listener: kind 1 is the merger's go-to-end button (the end of the audio playing). */
public final class SeekClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SeekClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MergeActivity activity = (MergeActivity) target;
        if (activity.player != null) {
            activity.player.seekTo(activity.player.getDuration());
        }
    }
}
