package unnamed;

import android.net.Uri;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.AudioEditorActivity;

@CoroutineDebugInfo(c = "video.mp3.converter.ui.AudioEditorActivity$loadSoundFile$2", f = "AudioEditorActivity.kt", l = {}, m = "invokeSuspend")
public final class LoadSoundFileTask extends SuspendLambdaBase implements SuspendFunction2 {
    public final AudioEditorActivity this$0;

    public LoadSoundFileTask(AudioEditorActivity audioEditorActivity, CoroutineContinuation<? super LoadSoundFileTask> continuation) {
        super(continuation);
        this.this$0 = audioEditorActivity;
    }

    @Override
    public CoroutineContinuation<UnitValue> create(Object obj, CoroutineContinuation<?> continuation) {
        return (CoroutineContinuation<UnitValue>) (CoroutineContinuation) new LoadSoundFileTask(this.this$0, (CoroutineContinuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Runs on a fresh instance so this one can be reused; the body never suspends, so Unit is
        // returned directly.
        LoadSoundFileTask task = new LoadSoundFileTask(this.this$0, (CoroutineContinuation) continuation);
        UnitValue u = UnitValue.INSTANCE;
        task.invokeSuspend(u);
        return u;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result; on success the argument is ignored.
        ResultChecks.throwOnFailure(obj);
        AudioEditorActivity audioEditorActivity = this.this$0;
        SoundFile soundFile = null;
        try {
            AudioMeta audioMeta = audioEditorActivity.audioMeta;
            // A null or unparsable URI, or a load failure, is only logged; controller is then set
            // to null, so readers of controller must handle null.
            soundFile = SoundFile.fromUri(Uri.parse(audioMeta != null ? audioMeta.getUri() : null), audioEditorActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        audioEditorActivity.controller = soundFile;
        return UnitValue.INSTANCE;
    }
}
