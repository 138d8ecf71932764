/*
 * Suspendable lambda bound to one command string: create and invoke each build a fresh instance
 * carrying the same command, and invokeSuspend passes that command to ScreenHelper.runCommand and
 * returns its result.
 */
package unnamed;

public final class ExecContinuation extends SuspendLambda implements Function2 {
    public final String $command;

    public ExecContinuation(String command, Continuation<? super ExecContinuation> continuation) {
        super(continuation);
        this.$command = command;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ExecContinuation(this.$command, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored; only the continuation is used, and the new instance
        // starts with Unit.
        return new ExecContinuation(this.$command, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Preconditions.throwOnFailure(obj);
        return ScreenHelper.runCommand(this.$command);
    }
}
