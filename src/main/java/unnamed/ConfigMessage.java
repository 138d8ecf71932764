/*
 * Generated message holding a name, a repeated list of settings items, a nested settings message,
 * several booleans and a version. Presence of optional fields is tracked as bits in bitField0. The
 * static setters write straight into the instance they are given rather than producing a copy.
 * dynamicMethod answers the runtime's numbered requests for schema info, new instances, builders
 * and the shared default instance.
 */
package unnamed;

import java.util.List;

public final class ConfigMessage extends GeneratedMessageBase implements MessageAccessor {
    /**
     * The shared empty instance. The static block registers it under this class, case 5 of
     * dynamicMethod returns it, and newBuilder creates builders from it.
     */
    private static final ConfigMessage DEFAULT_INSTANCE;
    /**
     * Presence bits used here: 1 for hasId, 2 set by setName, 8 for hasConfig and 0x40 for
     * hasFlag.
     */
    private int bitField0;
    private String name = "";
    private ProtoList items = ArrayProtoList.EMPTY;
    private ClientSettings config;
    private boolean enabled;
    private boolean verified;
    private boolean locked;
    private int version;
    private boolean flagH;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class,
                DEFAULT_INSTANCE);
    }

    public static void setName(ConfigMessage message, String value) {
        // The name is marked present in bit 2 before it is stored. The value is not checked, so a
        // null is stored as given.
        message.bitField0 |= 2;
        message.name = value;
    }

    public static void setItemAt(
            ConfigMessage message, int index, ClientSettingsMessage value) {
        ProtoList items = message.items;
        // The list may be the shared empty list or an unmodifiable one. If so, it is swapped for a
        // mutable copy before the write, so the write never lands in a list other messages may
        // hold.
        if (!items.isModifiable()) {
            message.items = GeneratedMessageBase.mutableCopy(items);
        }
        message.items.set(index, value);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ClientSettingsMessage getItem(int index) {
        return (ClientSettingsMessage) this.items.get(index);
    }

    public final ClientSettings getConfig() {
        // An unset nested config reads as the default instance, so this getter never returns null.
        ClientSettings config = this.config;
        return config == null ? ClientSettings.getDefaultInstance() : config;
    }

    public final String getName() {
        return this.name;
    }

    public final List getItemList() {
        return this.items;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final boolean hasConfig() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasId() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasFlag() {
        return (this.bitField0 & 0x40) != 0;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Request codes are shifted down by one. Code 1 (case 0) returns the byte 1. Code 3
        // returns the schema info, code 4 a new empty message, code 5 a new builder, and code 6
        // the default instance. Code 2 and any other code return null.
        switch (method - 1) {
        case 0:
            return (byte) 1;
        case 2:
            // ClientSettingsMessage.class in this array gives the runtime the element type of the
            // repeated items list.
            Object[] objects = new Object[] {
                    "",
                    "",
                    "",
                    "",
                    ClientSettingsMessage.class,
                    "",
                    "",
                    "",
                    "",
                    "",
            };
            return new MessageSchemaInfo(
                    DEFAULT_INSTANCE,
                    "", objects);
        case 3:
            return new ConfigMessage();
        case 4:
            return new ConfigMessageBuilder(null);
        case 5:
            return DEFAULT_INSTANCE;
        default:
            return null;
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final int getVersion() {
        return this.version;
    }
}
