package unnamed;

import android.view.View;

import video.mp3.converter.ui.ResultActivity;
import video.mp3.converter.ui.dialog.AudioEnhanceDialog;

/**
 * The result screen's enhance button (kind 1): with premium it enhances the audio; without, it
 * shows the enhance offer.
 */
public final class EnhanceClickListener implements View.OnClickListener {
    public final ResultActivity activity;
    public final int kind;

    public EnhanceClickListener(ResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (ProStatus.isPro()) {
            activity.enhance();
        } else {
            activity.enhanceDialog = new AudioEnhanceDialog();
            activity.enhanceDialog.show(activity.getSupportFragmentManager(), "AudioEnhanceDialog");
        }
    }
}
