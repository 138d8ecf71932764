/*
 * Keeps one reusable Pattern next to a MediaCodec.CryptoInfo; setPattern overwrites that Pattern's
 * encrypt and skip block counts and reapplies it, so no new Pattern is allocated per call.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoWrapper {
    public final MediaCodec.CryptoInfo cryptoInfo;
    public final MediaCodec.CryptoInfo.Pattern pattern;

    public CryptoInfoWrapper(MediaCodec.CryptoInfo cryptoInfo) {
        this.cryptoInfo = cryptoInfo;
        pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void setPattern(CryptoInfoWrapper cryptoInfoWrapper, int blocksToEncrypt, int blocksToSkip){
        cryptoInfoWrapper.pattern.set(blocksToEncrypt, blocksToSkip);
        cryptoInfoWrapper.cryptoInfo.setPattern(cryptoInfoWrapper.pattern);
    }
}
