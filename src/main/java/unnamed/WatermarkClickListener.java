package unnamed;

import android.view.View;

import video.mp3.converter.ui.SettingActivity;

/**
 * The settings' watermark row. What it opens is not in the app's code, so the row stays hidden and
 * a click does nothing.
 */
public final class WatermarkClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int kind;

    public WatermarkClickListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
