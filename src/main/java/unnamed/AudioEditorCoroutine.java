/*
 * Shows a progress dialog, then loads the sound file on the IO dispatcher through a suspending
 * withContext call, and resumes afterwards to fill in the editor screen. The label field drives a
 * two-state machine: state 0 starts the load, and state 1 is the resumption after a suspended
 * load. Once the load is done, the dialog is dismissed, the waveform view gets the decoded file
 * when peaks exist, both time labels show the duration, and a new ExoPlayer is built for the audio
 * URI, given the activity as listener and prepared.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.widget.TextView;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.soundfile.view.AudioWaveEditorView;
import video.mp3.converter.ui.AudioEditorActivity;
import video.mp3.converter.ui.widget.TimeControlView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

@DebugMetadata(c = "video.mp3.converter.ui.AudioEditorActivity$initView$1", f = "AudioEditorActivity.kt", l = 106, m = "invokeSuspend")
public final class AudioEditorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 before the load has started, 1 after the withContext call has suspended and
     * must continue from there.
     */
    public int label;
    public final AudioEditorActivity activity;

    /**
     * Arity 2 matches Function2: a coroutine scope and the completion continuation.
     */
    public AudioEditorCoroutine(AudioEditorActivity activity, Continuation<? super AudioEditorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AudioEditorCoroutine(activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the fresh instance with Unit as its first result, which sends it into case 0.
        return ((AudioEditorCoroutine) (Continuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        AudioEditorActivity activity;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(p1);
                activity = this.activity;
                activity.showProgressDialog(0);
                activity = this.activity;
                // The label is set before the call so that, if it suspends, the next invokeSuspend
                // lands in case 1 instead of starting the load again.
                label = 1;
                Objects.requireNonNull(activity);
                // Loads the sound file off the main thread, then resumes here.
                Object result = BuildersKt.withContext(Dispatchers.getIO(), new LoadSoundFileTask(activity, null), this);
                // The sentinel tells the coroutine machinery to call back later with the load
                // result; returning it keeps the UI work below from running early.
                if (result == coroutine_suspended) {
                    return coroutine_suspended;
                }
                break;
            case 1:
                // On resumption this rethrows any failure from the IO load before the UI is
                // touched.
                ResultKt.throwOnFailure(p1);
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(-5313949248626L));
        }
        // The dialog is dismissed whether or not the load produced a decoder.
        AlertDialog progressDialog2 = this.activity.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        activity = this.activity;
        AudioWaveformDecoder soundFile = activity.controller;
        if (soundFile != null) {
            // Without peaks the waveform view is left unset, but the time labels and the player
            // are still set up.
            if (soundFile.peaks != null) {
                ((AudioWaveEditorView) activity.findViewCached(R.id.waveView)).setSoundFile(soundFile);
                ((AudioWaveEditorView) activity.findViewCached(R.id.waveView)).setListener(activity);
            }

            TimeControlView endTimeView = (TimeControlView) activity.findViewCached(R.id.endTimeView);
            // durationUs is in microseconds and the formatter takes milliseconds, e.g. 3,500,000
            // µs becomes 3500.
            String endTime = this.activity.timeFormat.format(new Long(soundFile.durationUs / 1000));
            Intrinsics.checkNotNullExpressionValue(endTime, StringDecoder.decode(-5137855589490L));
            endTimeView.setTime(endTime);

            TextView textView = (TextView) activity.findViewCached(R.id.cutDurationTextView);
            textView.setText(this.activity.timeFormat.format(new Long(soundFile.durationUs / 1000)));

            // The player is stored on the activity so the activity can reach it later, and it is
            // used here through the local.
            ExoPlayer waveSelection = activity.player = new ExoPlayer.Builder(activity).build();
            AudioMeta audioMeta = activity.audioMeta;
            // If audioMeta is null, the media item is built from a null URI.
            waveSelection.setMediaItem(MediaItem.fromUri(audioMeta != null ? audioMeta.getUri() : null));

            ExoPlayer waveSelection2 = activity.player;
            if (waveSelection2 != null) {
                waveSelection2.addListener(activity);
                waveSelection2.prepare();
            }
        }
        return Unit.INSTANCE;
    }
}
