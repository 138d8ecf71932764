package unnamed;

import java.security.GeneralSecurityException;

/** Creates a {@link KeyPrimitive} object from {@link KeyData}. */
public class KeyFactoryWrapper extends KeyTypeManager {
  public KeyFactoryWrapper() {
    super(KeyPrimitive.class);
  }

  @Override
  public Object getPrimitive(KeyProto key) throws GeneralSecurityException {
    // Any KeyProto that is not KeyData throws ClassCastException.
    return KeyMaterial.of(((KeyData) key).getKey().getValue())
            .create();
  }
}
