/*
 * Protobuf-style message holding a count and a byte payload. A static initializer creates and
 * registers the default instance that newBuilder and parseFrom start from, and the static mutators
 * change a given instance's fields in place.
 */
package unnamed;

public final class SettingsProto extends ProtoMessage implements ProtoMessageType {

    private static final SettingsProto DEFAULT_INSTANCE;

    private int count_;
    private ByteSequence payload_;

    public SettingsProto() {
        ByteSequence empty = ByteSequence.EMPTY;
        // The payload starts as ByteSequence.EMPTY rather than null, so getPayload returns a value
        // on a fresh message.
        payload_ = empty;
    }

    static {
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        ProtoMessage.registerDefault(SettingsProto.class, settingsProto);
    }

    public static void clearCount(SettingsProto settingsProto) {
        settingsProto.count_ = 0;
    }

    public static void setPayload(SettingsProto settingsProto, ByteSequence payload) {
        settingsProto.payload_ = payload;
    }

    public static SettingsProtoBuilder newBuilder() {
        return (SettingsProtoBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getCount() {
        return count_;
    }

    public final ByteSequence getPayload() {
        return payload_;
    }

    public static SettingsProto parseFrom(ByteSequence data, ExtensionLookup extensions) throws InvalidMessageException {
        return (SettingsProto) ProtoMessage.parse(DEFAULT_INSTANCE, data, extensions);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // Dispatches on i minus one: 0 returns the byte 1, 2 schema info over the default
        // instance, 3 a new message, 4 a new builder, 5 the default instance, and anything else
        // null. For example, i of 4 gives method 3 and a fresh SettingsProto.
        int method = i - 1;
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    return method != 4 ? method != 5 ? null : DEFAULT_INSTANCE : new SettingsProtoBuilder(null);
                }
                return new SettingsProto();
            }
            return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        return (byte) 1;
    }
}
