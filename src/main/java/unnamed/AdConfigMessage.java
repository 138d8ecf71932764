/*
 * AdConfigMessage is a message type with two int fields, a name string and a list of AdConfigItem
 * entries. Its runtime hooks come from dynamicMethod, and one shared default instance is built and
 * registered when the class loads.
 */
package unnamed;

public final class AdConfigMessage extends LiteMessage implements LiteMessageContract {
  private static final AdConfigMessage DEFAULT_INSTANCE;
  private int flags_;
  private String name_ = "";
  private MessageList items_ = LiteLists.EMPTY;
  private int version_;

  @Override
  public final Object dynamicMethod(int method, Object obj) {
    // The code is shifted down by one. Method 1 gives 0 and returns the byte 1, and methods 3, 4,
    // 5 and 6 reach the schema, new-message, builder and default-instance branches. Any other code
    // returns null.
    int index = method + -1;
    if (index != 0) {
      if (index == 2) {
        // Field table passed with the default instance to RawMessageInfo2. AdConfigItem.class and
        // ItemTypeVerifier sit at fixed slots, so their order must be kept.
        Object[] objects = {"", "", "", AdConfigItem.class, "", ItemTypeVerifier.INSTANCE};
        AdConfigMessage defaultInstance = AdConfigMessage.DEFAULT_INSTANCE;
        return new RawMessageInfo2(defaultInstance, "", objects);
      }
      if (index == 3) {
        return new AdConfigMessage();
      }
      if (index == 4) {
        return new AdConfigMessageBuilder();
      }
      if (index == 5) {
        return AdConfigMessage.DEFAULT_INSTANCE;
      }
      return null;
    } else {
      return (byte) 1;
    }
  }

  static {
    // The instance is stored before it is registered, so getDefaultInstance and method 6 return
    // this same object.
    AdConfigMessage adConfigMessage = new AdConfigMessage();
    DEFAULT_INSTANCE = adConfigMessage;
    registerDefaultInstance(AdConfigMessage.class, adConfigMessage);
  }

  /**
   * Returns the default instance.
   */
  public static AdConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

}
