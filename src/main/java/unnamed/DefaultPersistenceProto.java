/*
 * Builder for PersistenceProto messages; either constructor begins from the shared default
 * instance, and the token makes no difference.
 */
package unnamed;

public final class DefaultPersistenceProto extends ProtoMessageBuilder implements ProtoMessageType {
    public DefaultPersistenceProto() {
        super(PersistenceProto.getDefaultInstance());
    }

    public DefaultPersistenceProto(PersistenceBuilderToken token) {
        super(PersistenceProto.getDefaultInstance());
    }
}
