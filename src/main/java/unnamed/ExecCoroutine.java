/*
 * Coroutine body that runs one FFmpegKit command and returns its FFmpegSession; BaseActivity.exec
 * starts it on the IO dispatcher, which keeps the blocking run off the main thread. create copies
 * the command into a fresh instance for each start.
 */
package unnamed;

import com.arthenica.ffmpegkit.FFmpegKit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ExecCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    private final String command;

    public ExecCoroutine(String command, Continuation<? super ExecCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.command = command;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ExecCoroutine(command, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExecCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // FFmpegKit.execute blocks until the command finishes.
        return FFmpegKit.execute(command);
    }
}
