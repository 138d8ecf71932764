/*
 * Async step that takes an AdResult and passes it to a callback when it is present. It then
 * returns the stored future wrapped by FutureUtils.withTimeout, using the rendering timeout flag
 * and the holder's scheduler.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class TimeoutFutureFunction implements AsyncFunction {
   public final SchedulerHolder schedulerHolder;
   public final ResultCallback resultCallback;
   public final ListenableFuture future;

   public TimeoutFutureFunction(SchedulerHolder schedulerHolder, ResultCallback resultCallback, ListenableFuture future) {
      this.schedulerHolder = schedulerHolder;
      this.resultCallback = resultCallback;
      this.future = future;
   }

   // Reports the result, then bounds the pending future by the rendering timeout.
   @Override
   public final ListenableFuture apply(Object input) {
      SchedulerHolder holder = this.schedulerHolder;
      ResultCallback callback = this.resultCallback;
      ListenableFuture pending = this.future;
      AdResult adResult = (AdResult) input;
      // The holder is null-checked before the callback runs, so a missing holder fails before any
      // result is reported.
      Objects.requireNonNull(holder);
      // A null input skips the callback but still returns the timed future.
      if (adResult != null) {
         callback.onResult(adResult);
      }
      // The flag's default is 60000 ms, so when it is not overridden the pending future is bounded
      // by one minute.
      return FutureUtils.withTimeout(pending, (Long) RenderingTimeoutFlags.renderingTimeoutMillis.getValue(), TimeUnit.MILLISECONDS, holder.scheduler);
   }
}
