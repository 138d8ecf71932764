/*
 * Coroutine body that decodes the editor activity's audio into an AudioWaveformDecoder and stores
 * it in the activity's controller field. Both create and invoke build a fresh instance bound to
 * the same activity. invoke then runs invokeSuspend directly and returns Unit. invokeSuspend has
 * no suspension points, so it finishes in a single call.
 */
package unnamed;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.net.Uri;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.AudioEditorActivity;

@DebugMetadata(c = "video.mp3.converter.ui.AudioEditorActivity$loadSoundFile$2", f = "AudioEditorActivity.kt", l = {}, m = "invokeSuspend")
public final class LoadSoundFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioEditorActivity activity;

    public LoadSoundFileTask(AudioEditorActivity audioEditorActivity, Continuation<? super LoadSoundFileTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = audioEditorActivity;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadSoundFileTask(this.activity, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        LoadSoundFileTask task = new LoadSoundFileTask(this.activity, (Continuation) continuation);
        Unit u = Unit.INSTANCE;
        task.invokeSuspend(u);
        return u;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with a failed result.
        ResultKt.throwOnFailure(obj);
        AudioEditorActivity audioEditorActivity = this.activity;
        AudioWaveformDecoder soundFile = null;
        try {
            AudioMeta audioMeta = audioEditorActivity.audioMeta;
            // When audioMeta is null, Uri.parse receives null. Any exception from parsing or
            // decoding is caught below, leaving soundFile null.
            soundFile = AudioWaveformDecoder.decode(Uri.parse(audioMeta != null ? audioMeta.getUri() : null), audioEditorActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The assignment happens even after a failure, so any earlier controller is replaced with
        // null.
        audioEditorActivity.controller = soundFile;
        return Unit.INSTANCE;
    }
}
