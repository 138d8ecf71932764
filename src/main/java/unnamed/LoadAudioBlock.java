/*
 * Coroutine state machine for the split screen's setup. It shows the loading dialog at 0, runs
 * LoadSoundFileCoroutine on the IO dispatcher, and on return dismisses the dialog. If the
 * activity's timeController then holds a decoder with peaks, it fills the wave view, puts the
 * split point at half the length, and builds and prepares an ExoPlayer for the audio. The IO
 * step's return value is not used; the decoder is read from the activity.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import video.mp3.converter.soundfile.view.SplitView;
import video.mp3.converter.ui.SplitActivity;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The splitter's start: the audio is decoded off the main thread (LoadSoundFileCoroutine) while the
 * loading dialog shows, then the waveform, the split point in the middle and the player are set.
 */
public final class LoadAudioBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplitActivity activity;
    /**
     * Resume point: 0 on the first run, 1 once the IO load has been issued.
     */
    public int label;

    public LoadAudioBlock(SplitActivity activity, Continuation<? super LoadAudioBlock> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadAudioBlock(activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((LoadAudioBlock) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            activity.updateProgressDialog(0);
            // Set before withContext, so that on resume the else branch runs and goes on to the
            // setup.
            label = 1;
            if (BuildersKt.withContext(Dispatchers.getIO(), new LoadSoundFileCoroutine(activity, null), this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                // On suspension the marker is returned; the runtime calls invokeSuspend again once
                // the load ends.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        // The dialog is dismissed whether or not a waveform came out of the load.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        AudioWaveformDecoder soundFile = activity.timeController;
        // Without a decoder or its peaks, the wave view and the player stay unset.
        if (soundFile != null && soundFile.peaks != null) {
            SplitView waveView = (SplitView) activity.findCachedView(R.id.waveView);
            waveView.setSoundFile(soundFile);
            waveView.setListener(activity);
            // durationUs / 2000 is half the length in ms; for example, 60,000,000 µs gives 30,000
            // ms, the middle.
            waveView.setSelectionEnd(soundFile.durationUs / 2000);
            // Tells the activity the starting split point as the view now holds it.
            activity.onSelectionEndChanged(waveView.getSelectionEnd());
            // The player is kept on the activity, which also listens to its events.
            ExoPlayer player = activity.player = new ExoPlayer.Builder(activity).build();
            player.setMediaItem(MediaItem.fromUri(activity.audioMeta.getUri()));
            player.addListener(activity);
            player.prepare();
        }
        return Unit.INSTANCE;
    }
}
