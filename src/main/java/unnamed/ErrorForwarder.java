/*
 * Passes a Throwable argument to the sink's fail and returns an already completed result holding
 * null; an argument that is not a Throwable throws ClassCastException.
 */
package unnamed;

public final class ErrorForwarder implements AsyncTransform {
	public final ResultSink resultHandler;

	public ErrorForwarder(ResultSink resultHandler) {
		this.resultHandler = resultHandler;
	}

	@Override
	public final PendingResult apply(Object obj) {
		resultHandler.fail(((Throwable) obj));
		return FutureUtil.completed(null);
	}
}
