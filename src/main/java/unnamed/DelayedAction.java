/*
 * Deferred runnable whose type picks the action: 0 marks a RefreshableView as refresh-requested
 * and refreshes it, and any other type calls d on the target cast to c.
 */
package unnamed;

public final class DelayedAction implements Runnable {
    public final int type;
    public final Object target;

    /**
     * The target must match the class its type expects, or run fails with ClassCastException.
     */
    public DelayedAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                RefreshableView refreshableView = (RefreshableView) this.target;
                refreshableView.refreshRequested = true;
                refreshableView.refresh();
                break;
            default:
                com.google.android.exoplayer2.ui.c cVar = (com.google.android.exoplayer2.ui.c) target;
                cVar.d();
                break;
        }
    }
}
