/*
 * Key manager for keyed-hash keys. It parses and validates key formats and builds new keys. newKey
 * passes a format to createKey, which fills a builder with the format's params, fresh random bytes
 * of the format's key size and the default version.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyTypeManager2 extends KeyFormatHandler {
    /**
     * The factory argument is neither stored nor used. Only the accepted format class is passed to
     * the base class.
     */
    public KeyTypeManager2(KeyedHashManager publicKeyVerifyFactory) {
        super(KeyedHashFormat.class);
    }

    public static final KeyedHashKey createKey(KeyedHashFormat format) throws GeneralSecurityException {
        MessageBuilder builder = KeyedHashKey.newBuilder();
        KeyedHashParams params = format.getParams();
        // The same guard comes before each setter: if the builder's instance has already been
        // built, copyOnWrite detaches it and clears the flag, so an already built message is not
        // mutated.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        KeyedHashKey.setParams((KeyedHashKey) builder.instance, params);
        // The key material is getKeySize() random bytes, for example 32 bytes for a size of 32.
        // createKey does not check the size itself; validateFormat does.
        byte[] keyValue = RandomBytes.generate(format.getKeySize());
        ByteSequence keyBytes = ByteSequence.copyFrom(keyValue, 0, keyValue.length);
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        KeyedHashKey.setKeyValue((KeyedHashKey) builder.instance, keyBytes);
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        KeyedHashKey.setDefaultVersion((KeyedHashKey) builder.instance);
        return (KeyedHashKey) builder.build();
    }

    @Override
    public final ProtoMessage newKey(ProtoMessage format) throws GeneralSecurityException {
        return createKey((KeyedHashFormat) format);
    }

    @Override
    public final ProtoMessage parseFormat(ByteSequence data) throws InvalidProtoException {
        return KeyedHashFormat.parseFrom(data, ExtensionTable.EMPTY);
    }

    @Override
    public final void validateFormat(ProtoMessage keyFormat) throws GeneralSecurityException {
        // The key size is checked before the params. Whichever check fails first propagates its
        // exception out of this method.
        KeyedHashFormat format = (KeyedHashFormat) keyFormat;
        KeySizeValidator.validate(format.getKeySize());
        KeyedHashManager.validateParams(format.getParams());
    }
}
