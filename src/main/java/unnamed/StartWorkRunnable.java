/*
 * Wraps a start-work request for one work spec id together with its runtime extras. When run, it
 * forwards both to the processor held by the given WorkProcessor.
 */
package unnamed;

import androidx.work.WorkerParameters;

public final class StartWorkRunnable implements Runnable {
   public WorkProcessor mProcessor;
   public WorkerParameters.RuntimeExtras mRuntimeExtras;
   public String mWorkSpecId;

   public StartWorkRunnable(WorkProcessor processor, String workSpecId, WorkerParameters.RuntimeExtras runtimeExtras) {
      this.mProcessor = processor;
      this.mWorkSpecId = workSpecId;
      this.mRuntimeExtras = runtimeExtras;
   }

   @Override
   public final void run() {
      this.mProcessor.processor.startWork(this.mWorkSpecId, this.mRuntimeExtras);
   }
}
