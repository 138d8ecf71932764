package unnamed;

import android.view.View;

import video.mp3.converter.ui.MultiResultActivity;

/**
 * The result list's play button: pauses while playing, otherwise plays (from the start once ended).
 */
public final class ControlClickListener implements View.OnClickListener {
    public final MultiResultActivity activity;
    public final int kind;

    public ControlClickListener(MultiResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        OverlayClickListener.toggle(activity.player);
    }
}
