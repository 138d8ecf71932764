/*
 * Builder for ConfigProto; both constructors start from the shared default instance, whatever
 * token is passed.
 */
package unnamed;

public final class DefaultConfigProto extends ProtoMessageBuilder implements ProtoMessageType {
    public DefaultConfigProto() {
        super(ConfigProto.getDefaultInstance());
    }

    public DefaultConfigProto(ConfigBuilderToken token) {
        super(ConfigProto.getDefaultInstance());
    }
}
