/*
 * Abstract base that records a layout resource id as both the current and the default id, and
 * fetches a LayoutInflater from the context's system services.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class LayoutInflatingView extends ContextBoundBase {

    public int defaultLayoutId, layoutId;
    public LayoutInflater layoutInflater;

    @Deprecated
    public LayoutInflatingView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        // defaultLayoutId keeps the constructor value even if layoutId is changed later.
        defaultLayoutId = layoutId;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
