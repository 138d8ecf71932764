/*
 * Exception that passes a message, a cause and an integer error code on to ErrorCodeException.
 */
package unnamed;

public final class CodedException extends ErrorCodeException {
    public CodedException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
