/*
 * Key manager registered for TinkKeyType that builds a KeyedPrimitive from a key's raw value
 * bytes, and throws ClassCastException for keys that are not KeyProtoWrapper.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class PrimitiveKeyManager extends KeyTypeManager {
   public PrimitiveKeyManager() {
      super(TinkKeyType.class);
   }

   @Override
   public final Object getPrimitive(KeyProto key) throws GeneralSecurityException {
      KeyProtoWrapper wrapper = (KeyProtoWrapper) key;
      return new KeyedPrimitive(wrapper.getKeyValue().toByteArray());
   }
}
