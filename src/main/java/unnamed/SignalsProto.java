/*
 * Compact protobuf-style message with a name, three flags, a count and a nested
 * ClientSettingsMessage; the name's and nested message's presence is tracked in bitField0_. A
 * static initializer registers the default instance used by newBuilder, and dynamicMethod answers
 * the runtime's generic requests.
 */
package unnamed;

public final class SignalsProto extends CompactMessage implements CompactMessageType {

    private static final SignalsProto DEFAULT_INSTANCE;

    private String name_;
    private boolean flagOne_;
    private boolean flagTwo_;
    private boolean flagThree_;
    private int count_;
    private ClientSettingsMessage nested_;
    private int bitField0_;

    public SignalsProto() {
        this.name_ = "";
    }

    public static void setName(SignalsProto signalsProto, String str) {
        // Bit value 1 marks the name as set, which hasName reads. The nested message uses bit
        // value 32, so a field value of 33 means both are present.
        signalsProto.bitField0_ |= 1;
        signalsProto.name_ = str;
    }

    public static SignalsProtoBuilder newBuilder() {
        return (SignalsProtoBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static SignalsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasNested() {
        return (this.bitField0_ & 32) != 0;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean isFlagOne() {
        return this.flagOne_;
    }

    public final boolean isFlagTwo() {
        return this.flagTwo_;
    }

    public final boolean isFlagThree() {
        return this.flagThree_;
    }

    public final int getCount() {
        return this.count_;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 1) != 0;
    }

    public final ClientSettingsMessage getNested() {
        // An unset nested message reads as a default-instance copy instead of null.
        ClientSettingsMessage clientSettingsMessage = this.nested_;
        return clientSettingsMessage == null ? ClientSettingsMessage.getDefaultInstanceCopy() : clientSettingsMessage;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Same mapping after subtracting one: 0 returns the byte 1, 2 schema info, 3 a new
        // message, 4 a new builder, 5 the default instance, and other values null.
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return new CompactSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
        }
        if (i == 3) {
            return new SignalsProto();
        }
        if (i == 4) {
            return new SignalsProtoBuilder(null);
        }
        if (i != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    static {
        SignalsProto signalsProto = new SignalsProto();
        DEFAULT_INSTANCE = signalsProto;
        CompactMessage.registerDefault(SignalsProto.class, signalsProto);
    }
}
