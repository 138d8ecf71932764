package video.mp3.converter.ui.noise;

import unnamed.Continuation;
import unnamed.CoroutineImpl;
import unnamed.CoroutineScope;
import unnamed.DebugMetadata;
import unnamed.FfmpegRunner;
import unnamed.Function2;
import unnamed.Intrinsics;
import unnamed.Unit;

/**
 * Body that exec runs on the IO dispatcher. It has no suspension points, so the FFmpeg call blocks
 * that thread and its ConvertProcess is returned directly.
 */
@DebugMetadata(c = "video.mp3.converter.ui.noise.ManualFragment$exec$2", f = "ManualFragment.kt", l = {}, m = "invokeSuspend")
public final class ExecBlock extends CoroutineImpl implements Function2 {
    public final String command;

    public ExecBlock(String command, Continuation<? super ExecBlock> completion) {
        super(completion);
        this.command = command;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets a fresh block carrying the same command.
        return (Continuation<Unit>) (Continuation) new ExecBlock(command, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        String result;
        new ExecBlock(result = command, continuation);
        Intrinsics.throwOnFailure(Unit.INSTANCE);
        return FfmpegRunner.execute(result);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Intrinsics.throwOnFailure(result);
        return FfmpegRunner.execute(command);
    }
}
