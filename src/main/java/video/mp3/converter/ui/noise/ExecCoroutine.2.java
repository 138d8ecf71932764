/*
 * Wraps a single ScreenHelper.execute call as a suspend lambda: the constructor stores the command
 * string, create copies it into a fresh instance bound to a new continuation, and both invoke and
 * invokeSuspend pass that string to ScreenHelper.execute and return its result.
 */
package video.mp3.converter.ui.noise;

import unnamed.CoroutineDebugInfo;
import unnamed.ResultChecks;
import unnamed.ScreenHelper;
import unnamed.SuspendContinuation;
import unnamed.SuspendLambdaBase;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

@CoroutineDebugInfo(c = "video.mp3.converter.ui.noise.ManualFragment$exec$2", f = "ManualFragment.kt", l = {}, m = "invokeSuspend")
public final class ExecCoroutine extends SuspendLambdaBase implements TwoArgFunction {
    // Holds the command string given to the constructor, despite its name.
    public final String outputName;

    public ExecCoroutine(String command, SuspendContinuation<? super ExecCoroutine> continuation) {
        super(continuation);
        this.outputName = command;
    }

    @Override
    public final SuspendContinuation<UnitValue> create(Object value, SuspendContinuation<?> continuation) {
        return (SuspendContinuation<UnitValue>) (SuspendContinuation) new ExecCoroutine(this.outputName, (SuspendContinuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SuspendContinuation completion = (SuspendContinuation) continuation;
        new ExecCoroutine(this.outputName, completion);
        UnitValue unit = UnitValue.INSTANCE;
        ResultChecks.throwOnFailure(unit);
        return ScreenHelper.execute(this.outputName);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried in the resumed result is rethrown before the command runs.
        ResultChecks.throwOnFailure(result);
        return ScreenHelper.execute(this.outputName);
    }
}
