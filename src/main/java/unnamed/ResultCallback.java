/*
 * ListenerGroup.Event whose onSuccess casts the given object to PlaybackListener and calls its
 * onEvent; the stored listener info and key are not read here.
 */
package unnamed;

public final class ResultCallback implements ListenerGroup.Event {
    public final PlaybackListener.EventInfo listener;
    public final String key;
    public ResultCallback(PlaybackListener.EventInfo geber, String key) {
        this.listener = geber;
        this.key = key;
    }
    @Override
    public final void onSuccess(Object object) {
        ((PlaybackListener) object).onEvent();
    }
}
