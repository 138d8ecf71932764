/*
 * Kotlin coroutine body, written out as a state machine, for the noise screen's first load. It
 * decodes the audio's waveform on the IO dispatcher, then, back in the caller's context, passes it
 * to the wave view. label holds the resume point: 0 on the first run, 1 after the IO step is
 * issued. A failed decode yields null and leaves the view unchanged.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import video.mp3.converter.ui.fragment.AudioWaveData;
import video.mp3.converter.ui.noise.NoiseRemovalActivity;
import video.mp3.converter.ui.widget.AudioWaveView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The noise screen's start: the audio's waveform is decoded off the main thread and shown. */
public final class InitialLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoiseRemovalActivity activity;
    /**
     * invokeSuspend branches on this: 0 before the IO call, 1 once it has been issued.
     */
    public int label;

    public InitialLoadTask(NoiseRemovalActivity activity, Continuation<? super InitialLoadTask> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start of the coroutine gets a fresh instance with label 0, as the SuspendLambda
        // contract expects.
        return (Continuation<Unit>) (Continuation) new InitialLoadTask(activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((InitialLoadTask) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            // Set before the call, so that when withContext resumes this continuation,
            // invokeSuspend takes the else branch with the waveform as result.
            label = 1;
            result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> loadWave(), this);
            // On suspension the marker is returned; the runtime later calls invokeSuspend again
            // with the waveform or a failure.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            // On resume this rethrows if the IO block failed; otherwise result already holds
            // loadWave's return value.
            ResultKt.throwOnFailure(result);
        }
        // A null result means the decode failed, and the view is left as it is.
        if (result != null) {
            ((AudioWaveView) activity.findCachedView(R.id.waveView)).setData((AudioWaveData) result);
        }
        return Unit.INSTANCE;
    }

    private AudioWaveData loadWave() {
        try {
            AudioWaveformDecoder decoded = AudioWaveformDecoder.decode(Uri.parse(activity.audioMeta.getUri()), null);
            List<Integer> samples = new ArrayList<>();
            for (int peak : decoded.peaks) {
                samples.add(peak);
            }
            // durationUs / 1000 gives ms; for example, 185,000,000 µs becomes 185,000 ms. Each
            // peak is boxed into the list.
            return new AudioWaveData(decoded.durationUs / 1000, samples);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is printed and turned into null, so a bad file does not end the
            // coroutine.
            return null;
        }
    }
}
