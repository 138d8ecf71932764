/*
 * Wraps one FFmpeg command string in a two-argument suspend block that calls FFmpegKit.execute
 * synchronously and yields the resulting FFmpegSession. ManualFragment.exec hands this block to
 * withContext on the IO dispatcher, so the blocking run happens off the main thread.
 */
package video.mp3.converter.ui.noise;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.arthenica.ffmpegkit.FFmpegKit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "video.mp3.converter.ui.noise.ManualFragment$exec$2", f = "ManualFragment.kt", l = {}, m = "invokeSuspend")
public final class ExecBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String command;

    public ExecBlock(String command, Continuation<? super ExecBlock> completion) {
        super(2, (Continuation) completion);
        this.command = command;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create copies only the command into a fresh instance; the scope argument is not used.
        return (Continuation<Unit>) (Continuation) new ExecBlock(command, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        String result;
        new ExecBlock(result = command, continuation);
        ResultKt.throwOnFailure(Unit.INSTANCE);
        // invoke runs the command directly on the calling thread instead of going through
        // invokeSuspend.
        return FFmpegKit.execute(result);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return FFmpegKit.execute(command);
    }
}
