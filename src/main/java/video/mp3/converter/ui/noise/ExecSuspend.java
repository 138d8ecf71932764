/*
 * Coroutine body that AIFragment.exec runs on the IO dispatcher: it runs one FFmpeg command with
 * FFmpegKit.execute and returns the resulting session as the coroutine's result.
 */
package video.mp3.converter.ui.noise;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.arthenica.ffmpegkit.FFmpegKit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

@DebugMetadata(
   c = "video.mp3.converter.ui.noise.AIFragment$exec$2",
   f = "AIFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ExecSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the full command line passed from exec, not a file path; create copies it into each new
   // instance.
   public final String path;

   public ExecSuspend(String path, Continuation<? super ExecSuspend> completion) {
      super(2, (Continuation) completion);
      this.path = path;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new ExecSuspend(this.path, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ExecSuspend)(Continuation)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // FFmpegKit.execute blocks until the command ends, so exec runs this body off the main
      // thread on the IO dispatcher.
      return FFmpegKit.execute(this.path);
   }
}
