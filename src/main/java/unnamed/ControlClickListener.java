package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.exoplayer2.Player;

import video.mp3.converter.ui.BoosterActivity;
import video.mp3.converter.ui.FormatActivity;
import video.mp3.converter.ui.MultiResultActivity;

/**
 * A screen's play button (the result list, the booster, the format converter): pauses while
 * playing, otherwise plays (from the start once ended).
 */
public final class ControlClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ControlClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The player of the screen. */
    public static Player playerOf(Activity activity) {
        if (activity instanceof BoosterActivity) {
            return ((BoosterActivity) activity).player;
        }
        if (activity instanceof FormatActivity) {
            return ((FormatActivity) activity).player;
        }
        return ((MultiResultActivity) activity).player;
    }

    @Override
    public void onClick(View view) {
        OverlayClickListener.toggle(playerOf(activity));
    }
}
