/*
 * Abstract base joining Invokable and CancelCallback; subclasses supply onError to handle a
 * Throwable.
 */
package unnamed;

public abstract class ErrorCallbackBase implements Invokable, CancelCallback {
	public abstract void onError(Throwable th);
}
