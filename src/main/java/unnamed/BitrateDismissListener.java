package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import org.angmarch.views.NiceSpinner;

import video.mp3.converter.ui.dialog.FrequencyDialog;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Closes the premium offer for a bitrate the user may not pick: the bitrate spinner goes back to
 * the bitrate still chosen.
 */
public final class BitrateDismissListener implements DialogInterface.OnDismissListener {
    public final FrequencyDialog dialog;

    public BitrateDismissListener(FrequencyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface vipDialog) {
        if (dialog.getView() == null) {
            return;
        }
        ((NiceSpinner) dialog.requireView().findViewById(R.id.bitrateSpinner)).setSelectedIndex(dialog.getBitrate());
        TextView hint = dialog.requireView().findViewById(R.id.bitrateHintView);
        hint.setTextColor(dialog.getResources().getColor(R.color.white));
        hint.setText(dialog.getBitrate() == 3 ? dialog.getString(R.string.defaults) : "");
    }
}
