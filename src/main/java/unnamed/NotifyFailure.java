/*
 * Posted as a task; when run, it builds a ConnectionResult with code 4 and passes it to the
 * owner's client.
 */
package unnamed;

/**
 * Reports a failed connection to the sign-in client.
 */
public final class NotifyFailure implements Runnable {
    public final SignInCallbacksImpl owner;

    public NotifyFailure(SignInCallbacksImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The client must be a SignInConnectionHandler, or the cast throws ClassCastException.
        SignInConnectionListener client = owner.client;
        ((SignInConnectionHandler) client).onConnectionFailed(
                new ConnectionResult(4, null, null));
    }

}
