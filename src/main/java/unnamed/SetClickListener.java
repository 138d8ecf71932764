package unnamed;

import android.media.RingtoneManager;
import android.view.View;

import video.mp3.converter.ui.ResultActivity;

/** The result screen's set row (kind 0): makes the audio the phone's ringtone. */
public final class SetClickListener implements View.OnClickListener {
    public final ResultActivity activity;
    public final int kind;

    public SetClickListener(ResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.setAsRingtone(RingtoneManager.TYPE_RINGTONE);
    }
}
