/*
 * Runs one deferred action chosen by kind. Kind 0 calls c() on the emoji target, and any other
 * kind starts the target MediaCodec. If the target does not match the kind, the cast throws.
 */
package unnamed;

import android.media.MediaCodec;

public final class StartRunnable implements Runnable {

    public final Object target;
    private static final int EMOJI_PROGRESS = 0;
    public final int kind;

    public StartRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case EMOJI_PROGRESS:
                androidx.emoji2.text.e.b b = (androidx.emoji2.text.e.b) target;
                b.c();
                break;
            default:
                MediaCodec codec = (MediaCodec) target;
                codec.start();
                break;
        }
    }

}
