/*
 * Task that turns its JSON data into a string in the background. On completion it sends that
 * string as the native view hierarchy to each registered session whose id is in the tracked set.
 * Both onPostExecute and deliverResult notify the sessions before passing the string to the base
 * class's deliverResult.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * Task that publishes the native view hierarchy to the tracked sessions.
 */
public final class ViewHierarchyTask extends PublishTask {

    public ViewHierarchyTask(TaskCallback viewActivePrerenderAdData, HashSet trackedSessions, JSONObject data, long timestamp) {
        super(viewActivePrerenderAdData, trackedSessions, data, timestamp);
    }

    @Override
    public final void deliverResult(String result) {
        notifyViewHierarchy(result);
        super.deliverResult(result);
    }

    public final void notifyViewHierarchy(String result) {
        SessionRegistry instance = SessionRegistry.instance;
        if (instance != null) {
            // Sessions come from the shared registry. If there is no registry nothing is sent, but
            // the base deliverResult still runs.
            for (AdSession session : (Collection<AdSession>) instance.getSessions()) {
                if (this.trackedSessions.contains(session.id)) {
                    SessionStatePublisher view = session.statePublisher;
                    // Only publishers not updated after this task's timestamp and not yet in state 3
                    if (timestamp >= view.lastUpdateTime) {
                        // State 3 is set before the bridge call, so a later notify skips this
                        // publisher while its state stays 3.
                        if (view.state != 3) {
                            view.state = 3;
                            BridgeCommands.INSTANCE.callCommand(view.getTarget(), "setNativeViewHierarchy", result);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        return data.toString();
    }

    @Override
    public final void onPostExecute(Object o) {
        String result = (String) o;
        notifyViewHierarchy(result);
        super.deliverResult(result);
    }
}
