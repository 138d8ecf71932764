/*
 * Moves MediaCodec input-buffer work from the calling thread to a handler thread by posting
 * messages, copying secure buffer parameters into pooled objects first. queueSecureInputBuffer
 * rethrows any exception held in pendingException, fills a pooled entry with copies of the frame's
 * subsample counts, key and IV, and posts it as message 1. flush does nothing until started is
 * true; after that it drops pending messages, posts message 2 and blocks on conditionFlag until
 * the handler thread signals it.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncMediaCodecEnqueuer {

    /**
     * Shared by every instance; obtainCryptoInfo locks on this deque itself.
     */
    public static final ArrayDeque<PooledCryptoInfo> cryptoInfoPool = new ArrayDeque<>();
    public static final Object poolLock = new Object();
    public final HandlerThread handlerThread;
    public final BooleanGate conditionFlag;
    public final AtomicReference<RuntimeException> pendingException;
    public final MediaCodec codec;
    public boolean started;
    public MessageHandler handler;

    public AsyncMediaCodecEnqueuer(MediaCodec codec, HandlerThread handlerThread) {
        BooleanGate gate = new BooleanGate();
        this.codec = codec;
        this.handlerThread = handlerThread;
        this.conditionFlag = gate;
        pendingException = new AtomicReference<>();
    }

    public static PooledCryptoInfo obtainCryptoInfo() {
        synchronized (cryptoInfoPool) {
            if (cryptoInfoPool.isEmpty()) {
                return new PooledCryptoInfo();
            } else {
                return cryptoInfoPool.removeFirst();
            }
        }
    }

    /**
     * Copies src into dst and returns dst when dst is long enough, else returns a fresh copy of
     * exactly src's length; a null src returns dst unchanged. Example: a 16-byte src into a
     * 32-byte dst overwrites the first 16 bytes and keeps the old last 16.
     */
    public static byte[] copyOrReuseBytes(byte[] src, byte[] dst) {
        if (src == null) {
            return dst;
        } else if (dst == null || dst.length < src.length) {
            return Arrays.copyOf(src, src.length);
        } else {
            System.arraycopy(src, 0, dst, 0, src.length);
            return dst;
        }
    }

    /**
     * Same rule as copyOrReuseBytes for int arrays: a 3-element src and a 2-element dst yield a
     * new 3-element array.
     */
    public static int[] copyOrReuseInts(int[] src, int[] dst) {
        if (src == null) {
            return dst;
        } else if (dst == null || dst.length < src.length) {
            return Arrays.copyOf(src, src.length);
        } else {
            System.arraycopy(src, 0, dst, 0, src.length);
            return dst;
        }
    }

    public void flush() {
        if (started) {
            try {
                Objects.requireNonNull(handler);
                // A null token removes every pending message and callback, so queued buffers not
                // yet handled are dropped.
                handler.removeCallbacksAndMessages(null);
                conditionFlag.consumeSignal();
                Objects.requireNonNull(handler);
                // Message 2 makes the handler thread signal the gate; wait for that.
                handler.obtainMessage(2).sendToTarget();
                BooleanGate gate = conditionFlag;
                synchronized (gate) {
                    // The loop waits again after any wakeup that comes before the gate is
                    // signaled.
                    while (!gate.signaled) {
                        gate.wait();
                    }
                }
            } catch (InterruptedException e) {
                // Restore the interrupt flag before failing.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    public void queueSecureInputBuffer(
            int index,
            CryptoInfo frameCryptoInfo,
            long presentationTimeUs)
    {
        // getAndSet clears the stored exception, so each one is thrown to only one caller, before
        // any new work is queued.
        RuntimeException exception = pendingException.getAndSet(null);
        if (exception != null) {
            throw exception;
        }
        PooledCryptoInfo cryptoInfo = obtainCryptoInfo();
        cryptoInfo.index = index;
        cryptoInfo.offset = 0;
        cryptoInfo.presentationTimeUs = presentationTimeUs;
        cryptoInfo.flags = 0;
        cryptoInfo.cryptoInfo.numSubSamples = frameCryptoInfo.numSubSamples;
        cryptoInfo.cryptoInfo.numBytesOfClearData =
                copyOrReuseInts(
                        frameCryptoInfo.numBytesOfClearData, cryptoInfo.cryptoInfo.numBytesOfClearData);
        cryptoInfo.cryptoInfo.numBytesOfEncryptedData =
                copyOrReuseInts(
                        frameCryptoInfo.numBytesOfEncryptedData,
                        cryptoInfo.cryptoInfo.numBytesOfEncryptedData);
        // If both the frame's key and the pooled key are null, this throws NullPointerException;
        // the same holds for the iv below.
        cryptoInfo.cryptoInfo.key =
                Objects.requireNonNull(copyOrReuseBytes(frameCryptoInfo.key, cryptoInfo.cryptoInfo.key));
        cryptoInfo.cryptoInfo.iv =
                Objects.requireNonNull(copyOrReuseBytes(frameCryptoInfo.iv, cryptoInfo.cryptoInfo.iv));
        cryptoInfo.cryptoInfo.mode = frameCryptoInfo.mode;
        // MediaCodec.CryptoInfo.Pattern exists only from API level 24, so no pattern is set on
        // older devices.
        if (DeviceUtil.SDK_INT >= 24) {
            cryptoInfo.cryptoInfo.setPattern(
                    new MediaCodec.CryptoInfo.Pattern(frameCryptoInfo.encryptedBlocks, frameCryptoInfo.clearBlocks));
        }
        // Message 1 queues the secure input buffer on the handler thread.
        handler.obtainMessage(1, cryptoInfo).sendToTarget();
    }
}
