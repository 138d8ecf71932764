/*
 * Wraps an IOException with an int, passing both to SourceIoException.
 */
package unnamed;

import java.io.IOException;

public final class IoFailureException extends SourceIoException {
    public IoFailureException(IOException iOException, int n) {
        super(iOException, n);
    }
}
