/*
 * Runnable that carries a target, a payload and a kind, so that either of two callbacks can be
 * posted for later execution. Kind 0 passes an exception to the renderer owner's onError. Any
 * other kind applies a seek index to a media period and reports the updated source info to its
 * listener.
 */
package unnamed;

public final class ResultDispatcher implements Runnable {

    public final Object target;
    public final Object payload;
    private static final int STATE_FLAGS = 0;
    public final int kind;

    public ResultDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case STATE_FLAGS:
                RendererComponent.EventHandler that = (RendererComponent.EventHandler) target;
                Exception fi = (Exception) payload;
                RendererComponent owner = that.owner;
                owner.onError(fi);
                break;
            default:
                MediaPeriodImpl down = (MediaPeriodImpl) target;
                SeekIndex ll = (SeekIndex) payload;
                // A period that has metadata headers gets an unseekable map even if the index
                // could seek. -9223372036854775807 is Long.MIN_VALUE + 1.
                down.seekMap = down.metadataHeaders == null ? ll : new SeekIndex.Unseekable(-9223372036854775807L);
                // The duration comes from the index passed in, not from the seekMap, which may
                // have been replaced.
                down.durationUs = ll.getDurationUs();
                // The period counts as live only when its length is -1 and the index's duration is
                // the Long.MIN_VALUE + 1 marker. A live period gets dataType 7; otherwise it gets
                // 1.
                down.isLive = down.length == -1 && ll.getDurationUs() == -9223372036854775807L;
                down.dataType = down.isLive ? 7 : 1;
                MediaSourceImpl middle = (MediaSourceImpl) down.listener;
                middle.onSourceInfoRefreshed(down.durationUs, ll.isSeekable(), down.isLive);
                // Preparation is finished here only if the period is not yet prepared, so running
                // this again does not finish it twice.
                if (!down.prepared) {
                    down.maybeFinishPrepare();
                }
                break;
        }
    }

}
