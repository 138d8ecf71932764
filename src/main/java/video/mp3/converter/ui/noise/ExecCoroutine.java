/*
 * Runs one FFmpeg command string as a coroutine body and returns the session from
 * FFmpegKit.execute as its result. Create and invoke each build a fresh instance holding the same
 * command.
 */
package video.mp3.converter.ui.noise;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.arthenica.ffmpegkit.FFmpegKit;

@DebugMetadata(c = "video.mp3.converter.ui.noise.AIFragment$exec$2", f = "AIFragment.kt", l = {}, m = "invokeSuspend")
public final class ExecCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String input;

    public ExecCoroutine(String str, Continuation<? super ExecCoroutine> continuation) {
        super(2, (Continuation) continuation);
        input = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ExecCoroutine(input, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is ignored; a new instance starts with Unit as its resume value.
        return new ExecCoroutine(input, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before the command runs.
        ResultKt.throwOnFailure(obj);
        // Blocks the current thread until FFmpeg finishes; with no suspension point, the result
        // returns directly.
        return FFmpegKit.execute(input);
    }
}
