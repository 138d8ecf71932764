/*
 * Click handler that calls setEnabled(true) on its SettingsHost whenever any view it is attached
 * to is clicked.
 */
package unnamed;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final SettingsHost target;

    public ClickListener(SettingsHost target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.setEnabled(true);
    }
}
