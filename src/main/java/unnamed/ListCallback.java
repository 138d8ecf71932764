/*
 * Callback that receives a list of Item objects.
 */
package unnamed;

import java.util.List;

public interface ListCallback {
    void onListReceived(List<Item> items);
}
