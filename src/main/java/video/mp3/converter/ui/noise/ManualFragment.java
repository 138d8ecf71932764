/*
 * Lets the user pick a noise category and a reduction level, turns that pair into either a decibel
 * value or two frequencies, and launches a coroutine that runs FFmpeg on the loaded audio. Spinner
 * listeners write typePosition, decibel, lowFrequency and highFrequency, and onApplyClick and
 * onExport read them. Category positions below 6 go to reduce with the decibel, and all other
 * positions go to reduceByFrequency. The Apply button runs a preview with save false, and the
 * result dialog's export callback reruns with save true. exec runs a command on the IO dispatcher,
 * and statistics posted through the main-thread handler update the progress dialog as a rounded
 * percentage.
 */
package video.mp3.converter.ui.noise;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;

import java.math.BigDecimal;

import org.angmarch.views.NiceSpinner;

import unnamed.IndexedClickListener;
import com.arthenica.ffmpegkit.FFmpegKit;
import unnamed.ProgressTask;
import unnamed.SpinnerItemListener;
import unnamed.StringDecoder;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.fragment.ProgressFragment;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class ManualFragment extends Fragment implements ManualNoiseResultDialog.ExportCallback, ProgressFragment.DismissListener {
    /**
     * Source audio read from the fragment arguments. It is null when there are no arguments, and
     * then progress updates are skipped.
     */
    AudioMeta audioMeta;
    /**
     * Session of the last finished run, written by the reduce blocks and read back to check its
     * return code.
     */
    FFmpegSession session;
    ManualNoiseResultDialog resultDialog;
    ProgressFragment mProgressFragment;
    final String TAG = StringDecoder.decode(-50780473044082L);
    /**
     * Selected category position. It stays -1 until onViewCreated sets it to 0; values below 6
     * choose the decibel path.
     */
    int typePosition = -1;
    private ExoPlayer player;
    /**
     * decibel and both frequencies stay -1 until onViewCreated seeds them with the values for
     * reduction index 0.
     */
    private int decibel = -1;
    private int lowFrequency = -1;
    private int highFrequency = -1;
    /**
     * Main-looper handler, so statistics arriving from FFmpeg's thread touch views only on the UI
     * thread. onDestroyView clears its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * These static forwarders let code outside the class reach the private onApplyClick and
     * updateProgress.
     */
    public static void dispatchApplyClick(ManualFragment fragment, View view) {
        onApplyClick(fragment, view);
    }

    public static void dispatchProgress(ManualFragment fragment, Statistics progressEvent) {
        updateProgress(fragment, progressEvent);
    }

    /**
     * Builds the player with play-when-ready set. It must run before onDestroyView, which releases
     * the player.
     */
    private void initPlayerView() {
        ExoPlayer.Builder builder = new ExoPlayer.Builder(requireActivity());
        builder.setRenderersFactory(new DefaultRenderersFactory(requireActivity()));
        player = builder.build();
        player.setPlayWhenReady(true);
    }

    public final Handler getMHandler() {
        return mHandler;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_noise_manual, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ExoPlayer player = this.player;
        if (player == null) {
            // If onDestroyView is reached before initPlayerView has run, this throws instead of
            // releasing.
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-52416855583858L));
            throw null;
        }
        player.release();
        // Removing queued messages stops pending progress posts from reaching a progress dialog
        // after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // The AudioMeta parcelable is looked up under a decoded key.
        audioMeta = arguments != null ? (AudioMeta) arguments.getParcelable(StringDecoder.decode(-50905027095666L)) : null;
        initPlayerView();
        ((NiceSpinner) getView().findViewById(R.id.categorySpinner)).setOnSpinnerItemSelectedListener(new SpinnerItemListener() {
            @Override
            public final void onItemSelected(int it) {
                // Only the position is stored. The decibel and frequency values already chosen are
                // not recomputed, so they still reflect the category that was selected when the
                // reduction spinner last changed.
                ManualFragment.this.typePosition = it;
            }
        });

        ((NiceSpinner) getView().findViewById(R.id.reductionSpinner)).setOnSpinnerItemSelectedListener(new SpinnerItemListener() {
            @Override
            public final void onItemSelected(int it) {
                // The branch depends on the category selected at this moment. Example: index 2
                // under category 0 sets decibel to 46, while the same index under category 7 sets
                // lowFrequency to 2000 and highFrequency to 200.
                if (typePosition < 6) {
                    switch (it) {
                        case 0:
                            decibel = 36;
                            break;
                        case 1:
                            decibel = 26;
                            break;
                        case 2:
                            decibel = 46;
                            break;
                        case 3:
                            decibel = 66;
                            break;
                        case 4:
                            decibel = 76;
                            break;
                        // Indices above 4 set decibel to 0.
                        default:
                            decibel = 0;
                            break;
                    }
                } else {
                    // Indices above 4 leave both frequencies at their earlier values.
                    switch (it) {
                        case 0:
                            lowFrequency = 3000;
                            highFrequency = 300;
                            break;
                        case 1:
                            lowFrequency = 1000;
                            highFrequency = 100;
                            break;
                        case 2:
                            lowFrequency = 2000;
                            highFrequency = 200;
                            break;
                        case 3:
                            lowFrequency = 5000;
                            highFrequency = 500;
                            break;
                        case 4:
                            lowFrequency = 7000;
                            highFrequency = 700;
                            break;
                    }
                }
            }
        });

        // Seeds the state with the values for category 0 and reduction index 0, so Apply works
        // before either spinner is touched.
        typePosition = 0;
        decibel = 36;
        lowFrequency = 3000;
        highFrequency = 300;
        ((MaterialButton) getView().findViewById(R.id.applyButton))
                .setOnClickListener(new IndexedClickListener(this, 3));
    }

    /**
     * Preview run with save false: the chosen block shows the result dialog rather than a progress
     * dialog.
     */
    private static void onApplyClick(ManualFragment fragment, View view) {
        if (fragment.typePosition < 6) {
            fragment.reduce(fragment.decibel, false);
        } else {
            fragment.reduceByFrequency(fragment.lowFrequency, fragment.highFrequency, false);
        }
    }

    @Override
    public void onDismiss(boolean cancel) {
        if (cancel) {
            // Only a cancelled dismissal stops FFmpeg. The library's no-argument cancel applies to
            // running executions, and the stopped run then returns a non-success code, so the
            // block takes its failure path.
            FFmpegKit.cancel();
        }
    }

    @Override
    public void onExport() {
        // Export repeats the choice using the current state fields, which may have changed since
        // the preview was run.
        if (typePosition < 6) {
            reduce(decibel, true);
        } else {
            reduceByFrequency(lowFrequency, highFrequency, true);
        }
    }

    /**
     * Throws NullPointerException when the fragment is detached. Otherwise it pauses the host
     * activity's playback and launches ReduceBlock on the main dispatcher in the fragment's
     * lifecycle scope, so the work is cancelled when that lifecycle is destroyed.
     */
    private final void reduce(final int decibel, final boolean save) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException(StringDecoder.decode(-51197084871794L));
        }
        ((NoiseRemovalActivity) activity).pausePlayback();
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ReduceBlock(save, this, decibel, null));
    }

    private final void reduceByFrequency(final int lowFrequency, final int highFrequency, final boolean save) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException(StringDecoder.decode(-51570747026546L));
        }
        ((NoiseRemovalActivity) activity).pausePlayback();
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // The arguments follow the block's constructor order, with high before low.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ReduceByFrequencyBlock(save, this, highFrequency, lowFrequency, null));
    }

    /**
     * Runs the command on the IO dispatcher and resumes with its FFmpegSession. Label 0 is the
     * first entry and label 1 is the resume after withContext. Any other label throws.
     */
    public final Object exec(String command, Continuation<? super FFmpegSession> continuation) {
        @DebugMetadata(c = "video.mp3.converter.ui.noise.ManualFragment", f = "ManualFragment.kt", l = 312, m = "exec")
        final class ExecContinuation extends ContinuationImpl {
            public Object result;
            public int label;

            public ExecContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                this.result = obj;
                // Setting the sign bit marks this continuation as resuming, so the re-entry below
                // reuses it instead of wrapping it again. The null command is not read on that
                // path.
                this.label |= Integer.MIN_VALUE;
                return ManualFragment.this.exec(null, this);
            }
        }
        ExecContinuation state;
        l1:
        {
            // A continuation of this type without the sign bit set is a fresh call, and it gets a
            // new wrapper.
            if ((Object) continuation instanceof ExecContinuation) {
                state = (ExecContinuation) (Object) continuation;
                if ((state.label & 0x80000000) != 0) {
                    state.label -= Integer.MIN_VALUE;
                    break l1;
                }
            }
            state = new ExecContinuation(continuation);
        }
        Object result = state.result;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode(-52210697153650L));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            ExecBlock block = new ExecBlock(command, null);
            state.label = 1;
            // withContext returns COROUTINE_SUSPENDED while the block is still running. The
            // session then arrives through invokeSuspend with label 1.
            result = BuildersKt.withContext(ioDispatcher, block, state);
            if (result == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        // A null FFmpegSession fails here rather than in the caller.
        Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(-51991653821554L));
        return result;
    }

    public final void onProgress(Statistics progressEvent) {
        // Called for each statistics event. The work is posted to the main handler so
        // updateProgress runs on the UI thread.
        Intrinsics.checkNotNullParameter(progressEvent, StringDecoder.decode(-51944409181298L));
        getMHandler().post(new ProgressTask(this, progressEvent, 2));
    }

    private static final void updateProgress(final ManualFragment fragment, final Statistics progressEvent) {
        Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(-52476985126002L));
        Intrinsics.checkNotNullParameter(progressEvent, StringDecoder.decode(-52507049897074L));
        Fragment progressFragment = fragment.mProgressFragment;
        // Nothing happens when no progress dialog has been shown, when it is not visible, or when
        // audioMeta is null.
        if (progressFragment != null && progressFragment.isVisible()) {
            int time = progressEvent.time;
            AudioMeta audioMeta = fragment.audioMeta;
            Long var4 = null;
            if ((audioMeta != null ? Long.valueOf(audioMeta.getDuration()) : null) != null) {
                BigDecimal progress = (new BigDecimal(time)).multiply(new BigDecimal(100));
                AudioMeta var3 = fragment.audioMeta;
                if (var3 != null) {
                    var4 = var3.getDuration();
                }

                Intrinsics.checkNotNull(var4);
                long duration = var4;
                int scale = 0;
                int roundingMode = 4;
                // The percentage is time times 100 divided by duration, at scale 0 with rounding
                // mode 4 (half up). Example: time 1234 and duration 5000 give 123400 / 5000 =
                // 24.68, shown as 25%. A duration of 0 makes divide throw ArithmeticException.
                String snapshotProgress = progress.divide(new BigDecimal(duration), scale, roundingMode).toString();
                Intrinsics.checkNotNullExpressionValue(snapshotProgress, StringDecoder.decode(-52558589504626L));
                ProgressFragment progressView = fragment.mProgressFragment;
                if (progressView != null) {
                    progressView.setProgress(snapshotProgress + "%");
                }
            }
        }
    }

}
