/*
 * A checked exception for load failures, built from either a message or a cause.
 */
package unnamed;

public final class LoadException extends Exception {
	public LoadException(String message) {
		super(message);
	}

	public LoadException(Throwable cause) {
		super(cause);
	}
}
