/*
 * Wraps one MediaCodec.CryptoInfo with public fields for subsample counts, key, IV, mode and
 * pattern block counts. On SDK 24 or later it also holds a PatternHolderV24 that writes encryption
 * patterns into that same CryptoInfo.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoHolder {

  public final MediaCodec.CryptoInfo cryptoInfo;

  // Value object.
  public int numSubSamples;
  public int[] numBytesOfClearData;
  public int[] numBytesOfEncryptedData;
  public byte[] key;
  public byte[] iv;
  public int mode;
  public int clearBlocks;
  public int encryptedBlocks;

  public final PatternHolderV24 patternHolder;

  public CryptoInfoHolder() {
    cryptoInfo = new MediaCodec.CryptoInfo();
    // patternHolder is null below SDK 24, so callers must check it before calling setPattern.
    patternHolder = BuildInfo.SDK_INT >= 24 ? new PatternHolderV24(cryptoInfo) : null;
  }

  public static final class PatternHolderV24 {

    public final MediaCodec.CryptoInfo cryptoInfo;
    public final MediaCodec.CryptoInfo.Pattern pattern;

    public PatternHolderV24(MediaCodec.CryptoInfo cryptoInfo) {
      this.cryptoInfo = cryptoInfo;
      // The Pattern starts with zero encrypt and zero skip blocks, and this one instance is reused
      // by every setPattern call.
      pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Updates the shared Pattern in place and then sets it on the CryptoInfo.
     */
    public static void setPattern(PatternHolderV24 holder, int blocksToEncrypt, int blocksToSkip) {
      holder.pattern.set(blocksToEncrypt, blocksToSkip);
      holder.cryptoInfo.setPattern(holder.pattern);
    }

  }

}
