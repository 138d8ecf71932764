/*
 * Protocol-buffer-lite style message that holds a name, an enabled flag and two sub-messages, and
 * keeps field presence as bits in bitField0. A single default instance is created and registered
 * with the base class when the class loads. dynamicMethod then hands out that instance, fresh
 * instances, builders and the schema info on request. The sub-message getters never return null,
 * because an unset field resolves to the default instance of its own type.
 */
package unnamed;

public final class ClientSettingsMessage extends GeneratedMessageBase implements MessageOrBuilder {
    private static final ClientSettingsMessage DEFAULT_INSTANCE;
    private ClientSettings settings;

    private ClientConfig config;
    private String name = "";
    /**
     * Presence bits: 8 marks the name as set by setName, and bits 1, 2 and 4 back hasFlag1,
     * hasFlag2 and hasFlag4.
     */
    private int bitField0;
    private boolean enabled;

    static {
        // Registration happens in the static block, so the default instance is in place before any
        // caller can use getDefaultInstance.
        ClientSettingsMessage messageLite = new ClientSettingsMessage();
        DEFAULT_INSTANCE = messageLite;
         GeneratedMessageBase.registerDefaultInstance(ClientSettingsMessage.class, messageLite);
    }

    @Override
	public final Object dynamicMethod(int method) {
        // The selector is shifted down by one: method 1 returns the byte 1, 3 returns the message
        // info, 4 a new message, 5 a builder and 6 the default instance, while 2 or any other
        // value returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ClientSettingsMessage();
            case 4:
                return new ClientSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final String getName(){
        return this.name;
    }

    public final ClientSettings getSettings(){
        ClientSettings messageLite = this.settings;
        // An unset settings field returns the shared ClientSettings default rather than null;
        // getConfig below does the same for ClientConfig.
        return messageLite == null ? ClientSettings.getDefaultInstance() : messageLite;
    }

    public final ClientConfig getConfig(){
        ClientConfig messageLite = this.config;
        return messageLite == null ? ClientConfig.getDefaultInstance() : messageLite;
    }

    public final boolean isEnabled(){
        return this.enabled;
    }
    public final boolean hasFlag4(){
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasFlag2(){
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasName(){
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasFlag1(){
        return (bitField0 & 1) != 0;
    }

    public static ClientSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static setter that acts on the message passed in; it sets bit 8 along with the name, so
     * hasName becomes true even when the name is empty.
     */
    public static void setName(ClientSettingsMessage messageLite, String str) {
        messageLite.bitField0 |= 8;
        messageLite.name = str;
    }

    public static ClientSettingsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
