/*
 * A protobuf-lite message holding strings, flags, a double, ints and a repeated list, with
 * defaults set in its constructor. A static block builds one instance and registers it as the
 * default for the class. dynamicMethod answers the runtime's requests for initialization state,
 * the schema, new instances, new builders and that shared default.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ConfigMessage2 defaultInstance;
    private int bitField0;
    private String stringValueF;
    private String stringValueG;
    private boolean flagL;
    private double doubleValue;
    private int intValue;
    private int level;
    private ProtobufList itemList;
    private ProtobufList itemListAlias;
    private String stringValueJ;
    private boolean flagP, flagQ, flagR, flagS;
    private String stringValueK;

    /**
     * Strings start empty rather than null, level starts at 4 rather than 0, and the list starts
     * as the shared empty list.
     */
    public ConfigMessage2() {
        this.stringValueF = "";
        this.stringValueG = "";
        this.level = 4;
        this.itemList = ProtobufArrayList.EMPTY_LIST;
        this.stringValueJ = "";
        this.stringValueK = "";
        // itemListAlias refers to the same list object as itemList, so both start as the shared
        // empty list.
        this.itemListAlias = itemList;
    }

    static {
        // Registering the instance lets the protobuf runtime find the default for this class
        // without calling getDefaultInstance.
        ConfigMessage2 inst = new ConfigMessage2();
        defaultInstance = inst;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage2.class, inst);
    }

    public static ConfigMessage2 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object argument) {
        // methodToInvoke is offset by one: 1 reports the message as initialized, 3 builds the
        // schema from the field array, 4 and 5 make a fresh message and builder, 6 returns the
        // shared default, and other values return null.
        switch (methodToInvoke - 1) {
            case 0: return (byte)1;
            case 1: return null;
            case 2:
                Object[] fields = {
                    "", "", "", TypeVerifier.INSTANCE, "", "", "", "", "", "",
                    ConfigEntry.class, "", "", StateVerifier.INSTANCE, "", "", "", ""
                };
                String info = "";
                return new RawMessageInfo2(defaultInstance, info, fields);
            case 3: return new ConfigMessage2();
            case 4: return new ConfigMessage2Builder();
            case 5: return defaultInstance;
            default: return null;
        }
    }
}
