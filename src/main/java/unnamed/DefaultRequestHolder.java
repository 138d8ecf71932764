/*
 * A message builder seeded with RequestMessage's default instance by either constructor.
 */
package unnamed;

public final class DefaultRequestHolder extends MessageBuilder implements ProtoReadable {
    public DefaultRequestHolder() {
        super(RequestMessage.defaultInstance());
    }

    public DefaultRequestHolder(BuilderToken token) {
        super(RequestMessage.defaultInstance());
    }
}
