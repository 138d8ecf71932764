package unnamed;

/**
 * Protobuf builder whose constructors both start from the message's default instance.
 */
public final class DefaultHandler extends GeneratedBuilderLite implements no6 {

    public DefaultHandler() {
        super(ProtoDefaults.getDefaultInstance());
    }

    /**
     * The tag only selects this constructor; its value is not read.
     */
    public DefaultHandler(BuilderTag tag) {
        this();
    }
}
