/*
 * Defines a lite protocol message with a config submessage, a mode number, a revision and a oneof
 * case, along with static setters that write those fields directly. The getters translate stored
 * values: a missing config reads as the default instance, a mode of 0 reads as 6, and an unknown
 * oneof case reads as 1. dynamicMethod answers the runtime's numbered requests for schema info,
 * new instances, builders and the default instance.
 */
package unnamed;

public final class ClientInfoMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final ClientInfoMessage DEFAULT_INSTANCE = new ClientInfoMessage();
   private ClientConfig config;
   private int modeCode_;
   private int revision_;
   private int whichOneof_;

   static {
      GeneratedMessageLite.registerDefaultInstance(ClientInfoMessage.class, DEFAULT_INSTANCE);
   }

   public static void setConfig(ClientInfoMessage message, ClientConfig config) {
      message.config = config;
   }

   public static void setModeCode(ClientInfoMessage message, int modeCode) {
      // Stores the value as returned by ModeCodeUtils.fromNumber, so getModeCode must convert it
      // back with toNumber.
      message.modeCode_ = ModeCodeUtils.fromNumber(modeCode);
   }

   public static void setRevision(ClientInfoMessage message, int revision) {
      message.revision_ = revision;
   }

   public static void markStateActive(ClientInfoMessage message) {
      // Sets the oneof case to 1, which getStateTag reports as 3.
      message.whichOneof_ = 1;
   }

   public static ClientInfoBuilder newBuilder() {
      return (ClientInfoBuilder)DEFAULT_INSTANCE.newBuilderForType();
   }

   public static ClientInfoMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Object argument) {
      // The method number is shifted down by one. Method 1 returns the byte 1, method 3 the schema
      // info, method 4 a new message, method 5 a new builder, and method 6 the default instance.
      // Method 2 and any other number return null.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            return null;
         case 2:
            Object[] fieldNames = new Object[]{"", "", "", ""};
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", fieldNames);
         case 3:
            return new ClientInfoMessage();
         case 4:
            return new ClientInfoBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public final ClientConfig getConfig() {
      ClientConfig current = this.config;
      // A null config field reads as the default instance, so this getter never returns null.
      // hasConfig is what tells the two cases apart.
      return current == null ? ClientConfig.getDefaultInstance() : current;
   }

   /**
    * Converts the stored value back with ModeCodeUtils.toNumber. A result of 0 is returned as 6;
    * any other number passes through unchanged.
    */
   public final int getModeCode() {
      int number = ModeCodeUtils.toNumber(this.modeCode_);
      int modeCode = number;
      if (number == 0) {
         modeCode = 6;
      }

      return modeCode;
   }

   public final int getRevision() {
      return this.revision_;
   }

   /**
    * Maps the oneof case to a tag: 0 gives 2, 1 gives 3, 2 gives 4, and 3 gives 5. Any other case
    * becomes 0 first and then 1, so the result is never 0.
    */
   public final int getStateTag() {
      int oneof = this.whichOneof_;
      int tag;
      if (oneof != 0) {
         if (oneof != 1) {
            if (oneof != 2) {
               if (oneof != 3) {
                  tag = 0;
               } else {
                  tag = 5;
               }
            } else {
               tag = 4;
            }
         } else {
            tag = 3;
         }
      } else {
         tag = 2;
      }

      int result = tag;
      if (tag == 0) {
         result = 1;
      }

      return result;
   }

   public final boolean hasConfig() {
      boolean present;
      if (this.config != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }
}
