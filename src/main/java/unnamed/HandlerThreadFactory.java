/*
 * Each create call returns a new, unstarted HandlerThread, named by ThreadNamer from the stored
 * index and a fixed prefix.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements ObjectFactory {
    public final int index;

    public HandlerThreadFactory(int index) {
        this.index = index;
    }

    @Override
	public final Object create() {
        return new HandlerThread(ThreadNamer.label(index, "ExoPlayer:MediaCodecAsyncAdapter:"));
	}
}
