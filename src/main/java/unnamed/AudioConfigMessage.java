/*
 * Lite message with an int version, header and footer nested messages, and an enabled flag. The
 * static setters store a value and set its presence bit, which the has methods test. Reading an
 * unset header or footer gives the nested default instance. One shared default instance is created
 * and registered with LiteMessage when the class loads, and newBuilder creates builders from it.
 */
package unnamed;

public final class AudioConfigMessage extends
    LiteMessage implements
    LiteMessageOrBuilder {

  /**
   * Presence bits are 0x1 version, 0x2 header, 0x4 footer and 0x8 enabled. Setters only OR bits
   * in, so a field stays marked once it is set.
   */
  private int bitField;

  public int getVersion()
  {
    return this.version;
  }

  private int version;

  public NestedMessage getHeader()
  {
    // Never returns null while the nested default is non-null; an unset header gives that default.
    return this.header == null ? NestedMessage.getDefaultInstance() : this.header ;
  }

  private NestedMessage header;

  public NestedMessage getFooter()
  {
    return this.footer == null ? NestedMessage.getDefaultInstance() : this.footer ;
  }

  private NestedMessage footer;

  public boolean getEnabled()
  {
    return this.enabled;
  }

  private boolean enabled;

  public boolean hasVersion() {
    return (this.bitField & 0x00000001) != 0;
  }

  public boolean hasEnabled() {
    return (this.bitField & 0x00000008) != 0;
  }

  public boolean hasFooter() {
    return (this.bitField & 0x00000004) != 0;
  }

  public static void setVersion(AudioConfigMessage audioConfigMessage, int version) {
    audioConfigMessage.version = version;
    audioConfigMessage.bitField |= 0x00000001;
  }

  public static void setHeader(AudioConfigMessage audioConfigMessage, NestedMessage header) {
    audioConfigMessage.header = header;
    audioConfigMessage.bitField |= 0x00000002;
  }

  public static void setFooter(AudioConfigMessage audioConfigMessage, NestedMessage footer) {
    audioConfigMessage.footer = footer;
    audioConfigMessage.bitField |= 0x00000004;
  }

  public static void setEnabled(AudioConfigMessage audioConfigMessage, boolean enabled) {
    audioConfigMessage.enabled = enabled;
    audioConfigMessage.bitField |= 0x00000008;
  }


  /**
   * Creates a new builder.
   */
  public static AudioConfigBuilder newBuilder() {
    return (AudioConfigBuilder)DEFAULT_INSTANCE.createBuilder();
  }

  public static AudioConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int i) {
    // Switches on i - 1. For example, i = 1 returns the byte 1, i = 3 the schema info, i = 4 a new
    // message, i = 5 a builder and i = 6 the default. i = 2 and any other value return null.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
      case 3:
        return new AudioConfigMessage();
      case 4:
        return new AudioConfigBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }


  private static final AudioConfigMessage DEFAULT_INSTANCE;

  static {
    AudioConfigMessage messageLite = new AudioConfigMessage();
    DEFAULT_INSTANCE = messageLite;
    LiteMessage.registerDefaultInstance(AudioConfigMessage.class, messageLite);
  }
}
