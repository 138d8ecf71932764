/*
 * Coroutine body that decodes the waveform of the activity's current audio and stores the result
 * as the activity's timeController. create and invoke each build a fresh instance bound to the
 * same activity. invoke runs invokeSuspend directly and returns Unit without suspending. A
 * decoding failure is printed, and null is stored.
 */
package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.net.Uri;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.SplitActivity;

@DebugMetadata(c="video.mp3.converter.ui.SplitActivity$loadSoundFile$2", f="SplitActivity.kt", l={}, m="invokeSuspend")
public final class LoadSoundFileCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final SplitActivity activity;

    public LoadSoundFileCoroutine(SplitActivity splitActivity, Continuation<? super LoadSoundFileCoroutine> continuation) {
        // Arity 2 matches the Function2 contract of scope plus continuation.
        super(2, (Continuation) continuation);
        this.activity = splitActivity;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation)new LoadSoundFileCoroutine(this.activity, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope coroutineScope = (CoroutineScope)object;
        Continuation continuation = (Continuation)object2;
        LoadSoundFileCoroutine coroutine = new LoadSoundFileCoroutine(this.activity, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows when the resumed value carries a failure, before any work is done.
        ResultKt.throwOnFailure(object);
        SplitActivity splitActivity = this.activity;
        AudioWaveformDecoder sf = null;
        try {
            AudioMeta audioMeta = this.activity.audioMeta;
            // Any exception thrown while parsing or decoding is printed and leaves sf null.
            sf = AudioWaveformDecoder.decode(Uri.parse(audioMeta != null ? audioMeta.getUri() : null), this.activity);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // The assignment happens even after a failure, so an older decoder is replaced by null
        // rather than kept.
        splitActivity.timeController = sf;
        return Unit.INSTANCE;
    }
}
