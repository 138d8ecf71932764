package video.mp3.converter.ui.noise;

import unnamed.Checks;
import unnamed.Continuation;
import unnamed.DebugMetadata;
import unnamed.FFmpegRunner;
import unnamed.Function2;
import unnamed.SuspendLambda;
import unnamed.Unit;

@DebugMetadata(
   c = "video.mp3.converter.ui.noise.AIFragment$exec$2",
   f = "AIFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ExecSuspend extends SuspendLambda implements Function2 {
   // The full FFmpeg command line, not a file path.
   public final String path;

   public ExecSuspend(String path, Continuation<? super ExecSuspend> completion) {
      super(completion);
      this.path = path;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each created instance keeps the same command.
      return (Continuation<Unit>)(Continuation)(new ExecSuspend(this.path, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ExecSuspend)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Checks.throwOnFailure(result);
      return FFmpegRunner.execute(this.path);
   }
}
