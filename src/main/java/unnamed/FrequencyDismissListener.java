package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import org.angmarch.views.NiceSpinner;

import video.mp3.converter.ui.dialog.FrequencyDialog;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Closes the premium offer for a frequency the user may not pick: the frequency spinner goes back to
 * the frequency still chosen.
 */
public final class FrequencyDismissListener implements DialogInterface.OnDismissListener {
    public final FrequencyDialog dialog;

    public FrequencyDismissListener(FrequencyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface vipDialog) {
        if (dialog.getView() == null) {
            return;
        }
        ((NiceSpinner) dialog.requireView().findViewById(R.id.frequencySpinner)).setSelectedIndex(dialog.getFrequency());
        TextView hint = dialog.requireView().findViewById(R.id.frequencyHintView);
        hint.setTextColor(dialog.getResources().getColor(R.color.white));
        hint.setText(dialog.getFrequency() == 2 ? dialog.getString(R.string.defaults) : "");
    }
}
