/*
 * Runs one of three actions on a stored target when run, with kind choosing the action, so one
 * Runnable type can carry different callbacks.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 and 1 have explicit cases, and every other value, negatives included, takes the
        // executor path; a target of the wrong type for its kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ActionTarget) this.target).performAction();
                return;
            case 1:
                ListenerOwner listenerOwner = (ListenerOwner) this.target;
                ListenerBase listener = listenerOwner.listener;
                // A missing listener makes the run a no-op.
                if (listener != null) {
                    ((ListenerImpl) listener).trigger();
                    return;
                }
                return;
            default:
                // The holder is wrapped in a HolderTask and passed to the executor kept in the
                // holder's own target field.
                TaskHolder taskHolder = ((TaskSource) this.target).holder;
                ((TaskExecutor) taskHolder.target).execute(new HolderTask(taskHolder));
                return;
        }
    }
}
