/*
 * Key handler for version 2 ChaCha20Poly1305 keys: it reports the Tink key type URL, parses stored
 * key bytes into ChaCha20KeyData, supplies the key factory and primitive factory, and validates
 * keys.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305KeyHandler extends KeyTypeHandler {
    @Override
    public final KeyFactoryBase newKeyFactory() {
        return new ChaCha20KeyFactory();
    }

    @Override
    public final int getVersion() {
        return 2;
    }

    @Override
    public final KeyProto parseKey(KeyBytes keyBytes) throws KeyParseException {
        return ChaCha20KeyData.parseFrom(keyBytes, ParseRegistry.EMPTY);
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
    }

    @Override
    public final void validateKey(KeyProto keyProto) throws GeneralSecurityException {
        ChaCha20KeyData key = (ChaCha20KeyData) keyProto;
        KeyValidators.validateVersion(key.getVersion());
        // A key passes only if its version passes the shared check and its value is exactly 32
        // bytes; a 16- or 31-byte value is rejected.
        if (key.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("invalid ChaCha20Poly1305Key: incorrect key length");
        }
    }

    public ChaCha20Poly1305KeyHandler() {
        super(ChaCha20KeyData.class, new ChaCha20PrimitiveFactory());
    }
}
