/*
 * Runs a frequency-based noise reduction with the same resumable sequence as the decibel variant.
 * Label 0 starts, 1 follows the MediaStore copy, 2 follows format probing, 3 follows the FFmpeg
 * run and 4 follows the MediaStore export, with saved and owner carrying values across suspension.
 * The command differs: there is one filter argument built from highFrequency and lowFrequency, no
 * category switch, and two fewer fixed arguments before the output. A preview hands the output
 * file to ManualNoiseResultDialog. An export shows progress, publishes the file, opens
 * ResultActivity and finishes the host activity, and a failed run dismisses the open dialog and
 * logs the session.
 */
package video.mp3.converter.ui.noise;

import unnamed.ArgHelper;
import unnamed.BaseActivity;
import unnamed.CommandBuilder;
import unnamed.FfmpegStatsCallback;
import unnamed.FileUtils;










import com.arthenica.ffmpegkit.FFmpegSession;
import video.mp3.converter.ui.ResultActivity;

import com.arthenica.ffmpegkit.ReturnCode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.util.Log;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.io.File;

import unnamed.LocalizedActivity;
import unnamed.StringDecoder;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.fragment.ProgressFragment;

@DebugMetadata(c = "video.mp3.converter.ui.noise.ManualFragment$reduceByFrequency$1", f = "ManualFragment.kt", l = {239, 242, 263, 268},
        m = "invokeSuspend")
public final class ReduceByFrequencyBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the AudioMeta across label 1 and the output path across label 3. It is set to null
    // before labels 2 and 4.
    public Object saved;
    // Fragment whose session field is filled from the label 3 result.
    public ManualFragment owner;
    public int label;
    public final boolean export;
    public final ManualFragment fragment;
    // From the spinner table, highFrequency is the smaller value (300 when lowFrequency is 3000).
    // Both are inserted into the command as given.
    public final int highFrequency;
    public final int lowFrequency;

    public ReduceByFrequencyBlock(boolean export, ManualFragment fragment, int highFrequency, int lowFrequency, Continuation<? super ReduceByFrequencyBlock> completion) {
        super(2, (Continuation) completion);
        this.export = export;
        this.fragment = fragment;
        this.highFrequency = highFrequency;
        this.lowFrequency = lowFrequency;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create copies the captured export flag, fragment and both frequencies into a fresh
        // instance at label 0.
        return (Continuation<Unit>) (Continuation) new ReduceByFrequencyBlock(export, fragment, highFrequency, lowFrequency, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        // invoke starts a fresh instance with Unit, so each launch begins at label 0.
        return new ReduceByFrequencyBlock(export, fragment, highFrequency, lowFrequency, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AudioMeta audioMeta;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        String str = null;
        Uri uri;
        l1:
        {
            ManualFragment owner;
            String outputPath;
            l2:
            {
                l3:
                {
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 3) {
                                    if (i != 4) {
                                        // A label outside 0 to 4 was never set by this block, so
                                        // resuming with it throws.
                                        throw new IllegalStateException(StringDecoder.decode(-50484120300658L));
                                    }
                                    ResultKt.throwOnFailure(result);
                                    uri = (Uri) result;
                                    // Label 4 resume: the result is the MediaStore Uri, and
                                    // control goes straight to the final navigation.
                                    break l1;
                                }
                                owner = this.owner;
                                outputPath = (String) this.saved;
                                ResultKt.throwOnFailure(result);
                                // Label 3 resume: restores the owner and output path saved before
                                // exec, then checks the session.
                                break l2;
                            }
                            ResultKt.throwOnFailure(result);
                            // Label 2 resume: the format has been probed, so control continues
                            // with building the command.
                            break l3;
                        }
                        audioMeta = (AudioMeta) this.saved;
                        ResultKt.throwOnFailure(result);
                        // Label 1 resume: stores the copied path, then falls through to the format
                        // check.
                        audioMeta.setPath((String) result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        if (this.export) {
                            ManualFragment manualFragment = this.fragment;
                            // Storing the progress dialog on the fragment lets updateProgress show
                            // percentages in it.
                            manualFragment.mProgressFragment = ProgressFragment.show((LocalizedActivity) manualFragment.requireActivity(), this.fragment);
                        } else {
                            this.fragment.resultDialog = new ManualNoiseResultDialog();
                            DialogFragment dialogFragment = this.fragment.resultDialog;
                            if (dialogFragment != null) {
                                // Each preview creates a new result dialog. The fragment becomes
                                // its callback so export can rerun the work with save true.
                                dialogFragment.show(this.fragment.getChildFragmentManager(), StringDecoder.decode(-48173427895410L));
                            }
                            ManualNoiseResultDialog dialog = this.fragment.resultDialog;
                            if (dialog != null) {
                                dialog.setCallback(this.fragment);
                            }
                        }
                        // Only on API 29 exactly, audio without a file path is copied from its
                        // content Uri into a file first.
                        if (Build.VERSION.SDK_INT == 29) {
                            AudioMeta meta = this.fragment.audioMeta;
                            if ((meta != null ? meta.getPath() : null) == null) {
                                audioMeta = this.fragment.audioMeta;
                                if (audioMeta != null) {
                                    FragmentActivity activity2 = this.fragment.getActivity();
                                    if (activity2 == null) {
                                        throw new NullPointerException(StringDecoder.decode(-48276507110514L));
                                    }
                                    BaseActivity baseActivity = (NoiseRemovalActivity) activity2;
                                    AudioMeta meta1 = this.fragment.audioMeta;
                                    Uri sourceUri = Uri.parse(meta1 != null ? meta1.getUri() : null);
                                    Intrinsics.checkNotNullExpressionValue(sourceUri, StringDecoder.decode(-48650169265266L));
                                    this.saved = audioMeta;
                                    this.label = 1;
                                    result = baseActivity.copyMediaStoreToFile(sourceUri, this);
                                    if (result == coroutineSuspended) {
                                        // When the copy suspends, the path is instead set on the
                                        // label 1 resume.
                                        return coroutineSuspended;
                                    }
                                    audioMeta.setPath((String) result);
                                }
                            }
                        }
                    }
                    AudioMeta meta = this.fragment.audioMeta;
                    // The format is probed only when it is absent, since buildOutputName needs it
                    // for the output file name.
                    if ((meta != null ? meta.getFormat() : null) == null) {
                        FragmentActivity activity3 = this.fragment.getActivity();
                        if (activity3 == null) {
                            throw new NullPointerException(StringDecoder.decode(-48744658545778L));
                        }
                        BaseActivity baseActivity2 = (NoiseRemovalActivity) activity3;
                        AudioMeta meta2 = this.fragment.audioMeta;
                        String path = meta2 != null ? meta2.getPath() : null;
                        AudioMeta meta3 = this.fragment.audioMeta;
                        this.saved = null;
                        this.label = 2;
                        if (baseActivity2.probeFormat(path, meta3, this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    }
                }
                AudioMeta meta4 = this.fragment.audioMeta;
                String audioName = meta4 != null ? meta4.getName() : null;
                AudioMeta meta5 = this.fragment.audioMeta;
                outputPath = FileUtils.buildOutputName(audioName, meta5 != null ? meta5.getFormat() : null);
                CommandBuilder command = new CommandBuilder();
                StringBuilder append = ArgHelper.startArgument(-49118320700530L, command).append(StringDecoder.decode(-49131205602418L));
                AudioMeta meta6 = this.fragment.audioMeta;
                // The input path is placed between decoded strings. A null path is appended as the
                // text null.
                command.add(append.append(meta6 != null ? meta6.getPath() : null).append(StringDecoder.decode(-49139795537010L)).toString());
                command.add(StringDecoder.decode(-49148385471602L));
                // Example: reduction index 3 gives highFrequency 500 and lowFrequency 5000, so the
                // argument is a decoded prefix, 500, a decoded separator, then 5000.
                command.add(StringDecoder.decode(-49165565340786L) + this.highFrequency + StringDecoder.decode(-49217104948338L) + this.lowFrequency);
                // Only preview runs add these four arguments.
                if (!this.export) {
                    command.add(StringDecoder.decode(-49268644555890L));
                    command.add(StringDecoder.decode(-49285824425074L));
                    command.add(StringDecoder.decode(-49307299261554L));
                    command.add(StringDecoder.decode(-49324479130738L));
                }
                // The output path is placed between decoded strings as the final argument.
                command.add(StringDecoder.decode(-49345953967218L) + outputPath + StringDecoder.decode(-49354543901810L));
                owner = this.fragment;
                // The process-wide statistics callback is set before the run, so progress for this
                // execution reaches the fragment.
                FFmpegKitConfig.enableStatisticsCallback(new FfmpegStatsCallback(owner, 2));
                String build = command.build();
                Intrinsics.checkNotNullExpressionValue(build, StringDecoder.decode(-49363133836402L));
                // Saved before suspending so the label 3 resume can restore the output path and
                // owner.
                this.saved = outputPath;
                this.owner = owner;
                this.label = 3;
                result = owner.exec(build, (Continuation<? super FFmpegSession>) this);
                if (result == coroutineSuspended) {
                    return coroutineSuspended;
                }
            }
            owner.session = (FFmpegSession) result;
            FFmpegSession state = this.fragment.session;
            // A null session or return code counts as failure, and so does a run stopped by
            // cancelling the progress dialog.
            if (!ReturnCode.isSuccess(state != null ? state.getReturnCode() : null)) {
                if (this.export) {
                    ProgressFragment progress = this.fragment.mProgressFragment;
                    if (progress != null) {
                        progress.dismissAllowingStateLoss();
                    }
                } else {
                    DialogFragment dialogFragment2 = this.fragment.resultDialog;
                    if (dialogFragment2 != null) {
                        dialogFragment2.dismissAllowingStateLoss();
                    }
                }
                String tag = this.fragment.TAG;
                String format = StringDecoder.decode(-50273666903154L);
                Object[] objArr = new Object[3];
                FFmpegSession state2 = this.fragment.session;
                objArr[0] = state2 != null ? state2.getSessionId() : null;
                FFmpegSession state3 = this.fragment.session;
                objArr[1] = state3 != null ? state3.getReturnCode() : null;
                FFmpegSession state4 = this.fragment.session;
                objArr[2] = state4 != null ? state4.getOutput() : str;
                // Logs the session id, return code and output, then ends without navigating.
                Log.e(tag, String.format(format, objArr));
                return Unit.INSTANCE;
            }
            String tag2 = this.fragment.TAG;
            String str4 = StringDecoder.decode(-49487687887986L);
            if (!this.export) {
                ManualNoiseResultDialog manualNoiseResultDialog = this.fragment.resultDialog;
                if (manualNoiseResultDialog != null) {
                    // A preview ends here by giving the dialog a file Uri for the output.
                    Uri fromFile = Uri.fromFile(new File(outputPath));
                    Intrinsics.checkNotNullExpressionValue(fromFile, StringDecoder.decode(-50170587688050L));
                    manualNoiseResultDialog.setResult(fromFile);
                }
                return Unit.INSTANCE;
            }
            // Below API 29 the file is scanned in place. From API 29 on it is copied into
            // MediaStore, and that Uri is used instead.
            if (Build.VERSION.SDK_INT < 29) {
                FileUtils.scanFile(this.fragment.getActivity(), outputPath);
                uri = Uri.fromFile(new File(outputPath));
            } else {
                FragmentActivity activity4 = this.fragment.getActivity();
                if (activity4 == null) {
                    throw new NullPointerException(StringDecoder.decode(-49547817430130L));
                }
                BaseActivity baseActivity3 = (NoiseRemovalActivity) activity4;
                Intrinsics.checkNotNull(outputPath);
                String str5 = StringDecoder.decode(-49921479584882L);
                AudioMeta meta7 = this.fragment.audioMeta;
                Object mimeType = null;
                if (meta7 != null) mimeType = meta7.getMimeType();
                // A missing MIME type throws NullPointerException before copyFileToMediaStore is
                // called.
                Intrinsics.checkNotNull(mimeType);
                AudioMeta meta8 = this.fragment.audioMeta;
                String str7 = StringDecoder.decode(-49977314159730L) + (meta8 != null ? meta8.getName() : null);
                this.saved = null;
                // Nothing but the Uri is needed after label 4, so the saved fields are released.
                this.owner = null;
                this.label = 4;
                result = baseActivity3.copyFileToMediaStore(outputPath, str5, (String) mimeType, str7, this);
                if (result == coroutineSuspended) {
                    return coroutineSuspended;
                }
                uri = (Uri) result;
            }
        }
        ProgressFragment progress2 = this.fragment.mProgressFragment;
        if (progress2 != null) {
            progress2.dismissAllowingStateLoss();
        }
        // Navigation happens only while the fragment is attached: ResultActivity gets the Uri
        // string or null, then the host activity finishes.
        if (this.fragment.getActivity() != null) {
            FragmentActivity hostActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(hostActivity, StringDecoder.decode(-50041738669170L));
            ResultActivity.start(hostActivity, uri != null ? uri.toString() : str, StringDecoder.decode(-50119048080498L), 8);
            Activity activity5 = this.fragment.getActivity();
            if (activity5 != null) {
                activity5.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
