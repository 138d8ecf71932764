/*
 * When run, passes the stored tag and start and end times to onDecoderInitialized on the
 * dispatcher's listener.
 */
package unnamed;

/** Forwards the tag and the two times to the dispatcher's listener. */
public final class ExecuteRunnable implements Runnable {

    public final DecoderEventListener.Dispatcher callback;

    public final String tag;

    public final long startTime;

    public final long endTime;

    public ExecuteRunnable(DecoderEventListener.Dispatcher callback, String tag, long startTime, long endTime) {
        this.callback = callback;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override public final void run() {
        // The listener is read when run executes, not at construction, so it is the one the
        // dispatcher holds at that time.
        DecoderEventListener listener = this.callback.listener;
        int sdkInt = DeviceInfo.sdkInt;
        listener.onDecoderInitialized(this.tag, this.startTime, this.endTime);
    }

}
