/*
 * Pairs a Context with an untyped list; both references are final and set in the constructor.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class ContextListHolder {

    public final Context context;

    public final List items;

    public ContextListHolder(Context context, List items) {
        this.context = context;
        this.items = items;
    }
}
