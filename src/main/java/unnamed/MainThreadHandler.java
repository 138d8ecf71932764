/*
 * Sets up a Handler on the main looper at construction. Its callback claims messages whose what is
 * 0, checking their payload under the shared lock, and leaves all others to default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

public final class MainThreadHandler {
    public static MainThreadHandler instance;
    public final Object lock = new Object();
    public MainThreadHandler() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != 0) {
                    // Returning false lets the Handler's own handleMessage deal with the message.
                    return false;
                }
                MainThreadHandler mainThreadHandler = MainThreadHandler.this;
                PendingMessage pendingMessage = (PendingMessage) msg.obj;
                synchronized (mainThreadHandler.lock) {
                    // A message whose what is 0 must carry a PendingMessage; a null payload ends
                    // in a NullPointerException.
                    if (pendingMessage == null) {
                        Objects.requireNonNull(pendingMessage);
                        throw null;
                    }
                    return true;
                }
            }
        });
    }

    public static final class PendingMessage {
    }

}
