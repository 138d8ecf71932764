/*
 * Holds a track's encryption settings and derives a CryptoInfo from the scheme name, forwarding
 * the key id and the encrypted and clear block counts to it.
 */
package unnamed;

public final class EncryptionInfo {
    public final boolean encrypted;

    public final String scheme;

    public final int ivSize;

    public final byte[] constantIv;
    public final CryptoInfo cryptoInfo;

    public EncryptionInfo(
            boolean encrypted,
            String scheme,
            int ivSize,
            byte[] keyId,
            int encryptedBlocks,
            int clearBlocks,
            byte[] constantIv
    ) {
        int schemeType = 0;
        int mode = 1;
        // Either ivSize == 0 (signalling a per-sample IV size of 0), or constantIv != null.
        Assertions.checkArgument((ivSize == 0) ^ (constantIv == null));
        // Reached only if the argument check passed, which needs exactly one of ivSize == 0 and
        // constantIv == null. A zero IV size therefore comes with a constant IV, and a nonzero
        // size comes with none.
        this.encrypted = encrypted;
        this.scheme = scheme;
        this.ivSize = ivSize;
        this.constantIv = constantIv;
        if (scheme != null) {
            switch (scheme) {
                case "cbc1":
                    schemeType = 2;
                    break;
                case "cbcs":
                    schemeType = 3;
                    break;
                case "cenc":
                    break;
                case "cens":
                    schemeType = 1;
                    break;
                default:
                    schemeType = -1;
                    break;
            }
            // The scheme codes are cenc 0, cens 1, cbc1 2, cbcs 3 and anything else -1. Only cbc1
            // and cbcs switch mode to 2, while cenc, cens and a null scheme keep mode 1.
            if (schemeType != 0 && schemeType != 1) {
                if (schemeType != 2 && schemeType != 3) {
                    // Unknown schemes keep the default mode.
                    CryptoWarnings.unsupportedScheme();
                } else {
                    mode = 2;
                }
            }
        }
        cryptoInfo = new CryptoInfo(mode, keyId, encryptedBlocks, clearBlocks);
    }

}
