/*
 * Watches the rename field and enables or disables the dialog's positive button after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertDialog;

/**
 * Lets the rename dialog's rename button work once the name field holds a name.
 */
public final class RenameTextWatcher implements TextWatcher {
    public final AlertDialog dialog;

    public RenameTextWatcher(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first keeps a name of only spaces from enabling the button; getButton returns
        // null until the dialog is shown, so the watcher must be attached after show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(s.toString().trim().length() > 0);
    }
}
