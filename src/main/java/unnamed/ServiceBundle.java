/*
 * Holds a Context and two KeyValueStore instances, primary and secondary, in final fields set once
 * by the constructor.
 */
package unnamed;

import android.content.Context;

public final class ServiceBundle {
    public final Context context;
    public final KeyValueStore primaryStore;
    public final KeyValueStore secondaryStore;

    public ServiceBundle(Context context, KeyValueStore primaryStore, KeyValueStore secondaryStore) {
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}
