/*
 * Runs one of five callback actions on a stored target, with kind choosing the action at run time.
 */
package unnamed;

import android.os.Handler;

import java.util.Objects;

public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public CallbackRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 3 have explicit cases, and any other kind marks a StateHolder completed; a
        // target of the wrong type for its kind throws ClassCastException.
        switch (this.kind) {
            case 0: {
                DeferredCall deferredCall = (DeferredCall) this.target;
                // The call receives the argument stored on the same DeferredCall.
                deferredCall.invoke(deferredCall.argument);
                return;
            }
            case 1: {
                HandlerClient handlerClient = (HandlerClient) this.target;
                Handler handler = HandlerClient.HANDLER;
                handlerClient.refresh();
                return;
            }
            case 2:
                // Only checks the target: it throws if the target is null or not a RequiredTarget,
                // and otherwise does nothing.
                Objects.requireNonNull((RequiredTarget) this.target);
                return;
            case 3:
                ((ControllerHost) this.target).owner.delegate.notifyChanged();
                return;
            default:
                ((StateHolder) this.target).completed = true;
                return;
        }
    }
}
