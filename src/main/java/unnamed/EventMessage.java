/*
 * Wraps a base event with a kind that picks its consent type: kind 0 gives CCPA_DELETION and any
 * other kind gives FLUSH_FRAME. Because create() always uses kind 1, it yields FLUSH_FRAME.
 */
package unnamed;

public final class EventMessage extends BaseHandler {
    public final int kind;

    public EventMessage(BaseEvent message, int kind) {
        super(message);
        this.kind = kind;
    }

    public static EventMessage create(int code, String slot) {
        FrameMessage message = new FrameMessage(code, slot);
        return new EventMessage(message, 1);
    }

    @Override
    public final ConsentType getType() {
        switch (kind) {
            case 0:
                return ConsentType.CCPA_DELETION;
            default:
                return ConsentType.FLUSH_FRAME;
        }
    }

}
