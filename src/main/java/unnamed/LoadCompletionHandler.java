/*
 * Holds three untyped objects that deliverResult casts to a load source, target and options. On
 * success it starts a LoadTask thread, waits up to two seconds on a latch, then sets the options
 * as the target's result. On failure it passes the exception to the target instead. onResult
 * forwards to a PlayerAnalyticsListener.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class LoadCompletionHandler implements ListenerNotifier.Event {
	public final Object source;

	public final Object target;

	public final Object options;

	public LoadCompletionHandler(Object object, Object object2, Object object3) {
		source = object;
		target = object2;
		options = object3;
	}

	@Override
	public final void onResult(Object object) {
		((PlayerAnalyticsListener) object).notifyEvent();
	}

	public final void deliverResult(Exception exception) {
		LoadSource loadSource = (LoadSource) source;
		LoadTarget loadTarget = (LoadTarget) target;
		LoadOptions loadOptions = (LoadOptions) options;
		// A null source fails here, before any thread is started.
		Objects.requireNonNull(loadSource);
		if (exception == null) {
			CountDownLatch latch = new CountDownLatch(1);
			new Thread(new LoadTask(loadSource, latch)).start();
			TimeUnit timeoutUnit = TimeUnit.SECONDS;
			ExecutorService executorService = Executors2.EXECUTOR;
			long nanosecondsRemaining = 0;
			boolean wasInterrupted = false;
			// Waits up to two seconds for the load task, without giving up on interrupts.
			try {
				nanosecondsRemaining = timeoutUnit.toNanos(2);
				long endTime = System.nanoTime() + nanosecondsRemaining;
				while (true) {
					try {
						// The return value of await is ignored, so setResult below runs whether or
						// not the latch reached zero in time.
						latch.await(nanosecondsRemaining, TimeUnit.NANOSECONDS);
						break;
					} catch (InterruptedException e) {
						wasInterrupted = true;
						// After an interrupt the wait resumes with only the time left until the
						// fixed deadline, so the total stays near two seconds; a negative
						// remainder makes await return at once.
						nanosecondsRemaining = endTime - System.nanoTime();
					}
				}
			} finally {
				if (wasInterrupted) {
					// The interrupt caught during the wait is restored, so calling code still sees
					// the thread's interrupt status.
					Thread.currentThread().interrupt();
				}
			}
			loadTarget.setResult(loadOptions);
		} else {
			loadTarget.setException(exception);
		}
	}
}
