/*
 * Bundles a Session2, a ComponentName and a Context into one object with final fields; it does no
 * work of its own.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public class SessionHolder {

    public final Session2 mediaSession;
    public final Context context;
    public final ComponentName componentName;

    public SessionHolder(Session2 session, ComponentName name, Context context) {
        mediaSession = session;
        componentName = name;
        this.context = context;
    }
}
