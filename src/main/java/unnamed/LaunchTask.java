/*
 * Keeps a context, launch info, an ad request and settings, and on launch passes them to the
 * launcher held by the ServiceRegistry singleton. The request payload goes as its toString text,
 * and the info and settings contribute their value fields.
 */
package unnamed;

import android.content.Context;

public final class LaunchTask implements Launchable {
    public final Context context;
    public final LaunchInfo info;
    public final AdRequest request;
    public final LaunchSettings settings;

    public LaunchTask(Context context, LaunchInfo info, AdRequest request, LaunchSettings settings) {
        this.context = context;
        this.info = info;
        this.request = request;
        this.settings = settings;
    }

    @Override
    public final void launch() {
        Context ctx = this.context;
        LaunchInfo i = this.info;
        AdRequest req = this.request;
        LaunchSettings s = this.settings;
        // The registry instance and its launcher are read when launch runs, not when the task is
        // built.
        ServiceRegistry ctrl = ServiceRegistry.instance;
        ctrl.launcher.launch(ctx, i.value, req.payload.toString(), s.value);
    }
}
