/*
 * A protobuf-lite message holding a nested DeviceSignalPayload and an int version, with one shared
 * default instance created when the class loads. The static setters write straight into the given
 * instance, so calling them on the shared default would change what getDefaultInstance returns.
 * getNestedMessage returns the payload's default instance when the field is unset.
 */
package unnamed;

public final class DeviceSignalMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final DeviceSignalMessage defaultInstance = new DeviceSignalMessage();
    private DeviceSignalPayload nestedMessage;
    private int version;
    private int flags;

    public static DeviceSignalMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static void setNestedMessage(DeviceSignalMessage instance, DeviceSignalPayload message) {
        instance.nestedMessage = message;
    }

    public static void setVersion(DeviceSignalMessage instance, int version) {
        instance.version = version;
    }

    public static DeviceSignalMessageBuilder newBuilder() {
        return (DeviceSignalMessageBuilder) defaultInstance.s();
    }

    public final int getVersion() {
        return this.version;
    }

    public static DeviceSignalMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static DeviceSignalMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return (DeviceSignalMessage) GeneratedMessageLite.m(
                defaultInstance, byteString, extensionRegistryLite);
    }

    public final DeviceSignalPayload getNestedMessage() {
        return this.nestedMessage == null ?
                DeviceSignalPayload.getDefaultInstance() :
                this.nestedMessage;
    }

    @Override
    public final Object t(int i, Object obj) {
        // The selector is shifted down by one. A selector of 1 returns byte 1, 3 the message info,
        // 4 a fresh instance, 5 a new builder, and 6 the default instance; 2 or any other value
        // returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo2(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new DeviceSignalMessage();
            case 4:
                return new DeviceSignalMessageBuilder(null);
            case 5:
                return defaultInstance;
        }
    }

    static {
        // Runs after defaultInstance is assigned, because static initializers run in textual
        // order.
        GeneratedMessageLite.p(DeviceSignalMessage.class, defaultInstance);
    }
}
