/*
 * Closes whichever dialog owns the clicked button; the interrupt prompt uses it for its "no"
 * button.
 */
package video.mp3.converter.ui.fragment;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
