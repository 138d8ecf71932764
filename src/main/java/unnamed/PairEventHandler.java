/*
 * Turns a pair event into a resize: the pair's first and second values become the two arguments of
 * a DisplaySize, which is wrapped in a ResizeEvent and posted on the shared event bus.
 */
package unnamed;

public final class PairEventHandler implements EventHandler {
    @Override
	public final void handle(Object event) {
        unnamed.PairEvent pairEvent = (unnamed.PairEvent)event;
        int first = pairEvent.first.value;
        int second = pairEvent.second.value;
        unnamed.DisplaySize size = new unnamed.DisplaySize(first, second);

        ResizeEvent resizeEvent = new ResizeEvent(size);
        EventBus.getInstance().post(resizeEvent);
	}
}
