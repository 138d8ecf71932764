package unnamed;

/**
 * Protobuf builder whose constructors start from one of two default message instances.
 */
public final class DefaultHandler extends GeneratedBuilderLite implements no6 {

    public DefaultHandler() {
        super(ProtoDefaults.getDefaultInstance());
    }

    /**
     * The tag only selects this constructor; its value is not read.
     */
    public DefaultHandler(BuilderTag tag) {
        super(ProtoRegistry.getDefaultInstance());
    }
}
