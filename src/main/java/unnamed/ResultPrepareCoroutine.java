/*
 * Kotlin suspend lambda run on the result screen: create builds a fresh instance for each launch,
 * invoke runs it, and invokeSuspend does all the work in one step without suspending. It copies a
 * named asset into the app's files folder unless the file is already there, and completes with
 * Unit whether or not the copy succeeds.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import video.mp3.converter.ui.ResultActivity;

/**
 * The enhance command's preparation on the result screen: the noise model its filter reads is
 * copied once from the app's assets into its files folder.
 */
public final class ResultPrepareCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultActivity activity;

    public ResultPrepareCoroutine(ResultActivity activity, Continuation<? super ResultPrepareCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a new instance bound to the same activity and the new completion.
        return (Continuation<Unit>) (Continuation) new ResultPrepareCoroutine(activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ResultPrepareCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failure passed in by the caller is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        String name = EncodedStrings.decode(-56623775314680L);
        File target = new File(activity.getFilesDir(), name);
        // The copy runs only when the file is missing, so later runs reuse the copy already
        // written.
        if (!target.exists()) {
            try (InputStream input = activity.getAssets().open(name); OutputStream output = new FileOutputStream(target)) {
                // The asset is copied in 2048-byte chunks until read returns -1 at its end.
                byte[] buffer = new byte[2048];
                for (int read; (read = input.read(buffer)) != -1; ) {
                    output.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // A failed copy deletes the partial file, so the exists check does not take it for
                // a finished one next time.
                target.delete();
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
