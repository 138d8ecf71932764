/*
 * A lite protobuf message with version, size, timestamp and data fields and one shared default
 * instance. A static initializer creates that instance, registers it with GeneratedMessageLite and
 * stores it. dynamicMethod answers framework requests by number.
 */
package unnamed;

/**
 * A protocol buffer message.
 */
@SuppressWarnings("unchecked")
public final class GeneratedProtoMessage extends GeneratedMessageLite
    implements MessageLiteOrBuilder {

  private int version_ = 0;
  private int size_;
  private long timestamp_;
  private ByteString data_ = ByteString.EMPTY;

  public static GeneratedProtoMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(int method, Object arg0) {
    // The switch subtracts one from the method number. So 1 returns byte 1, 3 returns the message
    // info, 4 a new empty message, 5 a new builder and 6 the default instance. Method 2 and any
    // other value return null.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
            ProtoFieldInfo.INSTANCE,
            "",
            "",
          };
          String info = "";
          // Builds the info from the default instance, so DEFAULT_INSTANCE must already be set by
          // the static initializer.
          return new RawMessageInfo2(
              DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new GeneratedProtoMessage();
      }
      case 4: {
        return new GeneratedMessageBuilder(null, null);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
    }
    return null;
  }

  private static final GeneratedProtoMessage DEFAULT_INSTANCE;

  static {
    // The instance is registered before it is stored in the field, and both happen during class
    // initialization, before any outside call can reach getDefaultInstance.
    GeneratedProtoMessage defaultInstance = new GeneratedProtoMessage();
    GeneratedMessageLite.registerDefaultInstance(
        GeneratedProtoMessage.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
}
