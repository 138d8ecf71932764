/*
 * Throwable takes the message from cause.toString(), or leaves it null when cause is null.
 */
package unnamed;

/**
 * 以另一个异常为原因的受检异常。
 */
public final class WrappedException extends Exception {

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
