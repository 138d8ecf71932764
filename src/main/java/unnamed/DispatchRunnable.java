/*
 * Runnable that holds one target and an integer kind and, when run, casts the target to the type
 * that kind expects. Kind 0 performs a deferred action. Kind 1 notifies the callback host's
 * listener. Every other kind wraps the request's handle in a new HandleTask and submits it to that
 * handle's executor.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
            public final int kind;
            public final Object target;

            public DispatchRunnable(Object target, int kind) {
                this.kind = kind;
                this.target = target;
            }

            @Override
            public final void run() {
                // A target whose runtime type does not match its kind fails here with a
                // ClassCastException.
                switch (kind) {
                    case 0: {
                        ((DeferredAction) target).perform();
                        break;
                    }
                    case 1: {
                        HostListener listener = ((CallbackHost) target).listener;
                        // A host with no listener is skipped silently.
                        if (listener != null) {
                            ((DefaultHostListener) listener).notifyChanged();
                        }
                        break;
                    }
                    default: {
                        TaskHandle handle = ((TaskRequest) target).handle;
                        ((TaskExecutor) handle.executor).submit(new HandleTask(handle));
                        break;
                    }
                }
            }
        }
