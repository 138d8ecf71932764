/*
 * Signal provider reporting type 27. It gathers signals by submitting a SignalCollectionTask,
 * built from this provider and the code 2, to its executor, and returns that future.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class ContextSignalProvider implements SignalProvider {
   public final TaskExecutor hosted;
   public final Set items;
   public final Context context;

   public ContextSignalProvider(TaskExecutor taskExecutor, Context context, Set items) {
      this.hosted = taskExecutor;
      this.context = context;
      this.items = items;
   }

   @Override
   public final int getSignalType() {
      return 27;
   }

   @Override
   public final ListenableFuture getSignals() {
      return this.hosted.submit(new SignalCollectionTask(this, 2));
   }
}
