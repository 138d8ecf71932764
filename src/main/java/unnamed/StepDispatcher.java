package unnamed;

/**
 * Wraps a step owner and a step index that allows receiving an event and passing it
 * to the owner, properly distinguishing its step.
 */
public final class StepDispatcher implements OnStepListener {

    public final StepOwner owner;
    public final int index;

    public StepDispatcher(StepOwner owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * The first call while owner.failure is null fixes the owner's count and failure. A count of
     * -1 becomes 1; any count other than 1 records a StepNode as failure, and later steps then
     * stop reporting.
     */
    @Override
    public final void onStep(StepSink sink) {
        StepOwner owner = this.owner;
        int i = index;

        if (owner.failure == null){
            for (int j = 0; j <= 0; j++) {
                sink.attach(j, owner.handler);
            }

            int count = owner.count;
            StepNode failure;
            if (count == -1){
                owner.count = 1;
                failure = null;
            } else if (count != 1){
                failure = new StepNode();
            } else {
                failure = null;
            }
            owner.failure = failure;
        }

        if (owner.failure == null){
            // Each index reports once; the owner's listener is only called when the last pending
            // source is removed.
            owner.pending.remove(owner.sources[i]);

            if (i == 0){
                owner.firstSink = sink;
            }

            // all steps reported: pass on the first one's sink
            if (owner.pending.isEmpty()){
                owner.listener.onStep(owner.firstSink);
            }
        }
    }
}
