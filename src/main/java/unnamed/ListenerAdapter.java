/*
 * Status callback that calls the listener's onComplete whenever a status arrives, whatever its
 * code, and does nothing when no listener was given.
 */
package unnamed;

public final class ListenerAdapter extends StatusCallbackBase {
    public final CompletionListener listener;

    public ListenerAdapter(CompletionListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onStatus(StatusResult status) {
        if (listener == null) {
            return;
        }
        int statusCode = status.statusCode;
        listener.onComplete();
    }
}
