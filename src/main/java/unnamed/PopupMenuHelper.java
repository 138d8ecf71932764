/*
 * Contract for a popup menu: show it, dismiss it, check whether it is showing and reach its
 * ListView.
 */
package unnamed;

import android.widget.ListView;

public interface PopupMenuHelper {
    boolean isShowing();

    void dismiss();

    void show();

    ListView getListView();

}
