/*
 * Runs one decibel-based noise reduction as a resumable coroutine, where label records the resume
 * point. Label 0 starts the work, 1 follows the MediaStore copy, 2 follows format probing, 3
 * follows the FFmpeg run and 4 follows the MediaStore export. saved and owner carry values across
 * suspension points. A preview run shows ManualNoiseResultDialog and hands it the output file. An
 * export run shows a progress dialog, publishes the file, opens ResultActivity and finishes the
 * host activity. A failed FFmpeg run dismisses whichever dialog is open and logs the session.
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

@DebugMetadata(c = "video.mp3.converter.ui.noise.ManualFragment$reduce$1", f = "ManualFragment.kt", l = {158, 161, 191, 196},
        m = "invokeSuspend")
public final class ReduceBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the AudioMeta across label 1 and the output path across label 3. It is cleared before
    // labels 2 and 4, where nothing needs to be restored.
    public Object saved;
    // Fragment whose session field receives the FFmpeg result after the label 3 resume.
    public ManualFragment owner;
    public int label;
    // True for an export run and false for a preview.
    public final boolean export;
    public final ManualFragment fragment;
    public final int decibel;

    public ReduceBlock(boolean export, ManualFragment fragment, int decibel, Continuation<? super ReduceBlock> completion) {
        super(2, (Continuation) completion);
        this.export = export;
        this.fragment = fragment;
        this.decibel = decibel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create copies the captured arguments into a fresh instance whose label starts at 0.
        return (Continuation<Unit>) (Continuation) new ReduceBlock(export, fragment, decibel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        // invoke builds a fresh instance and starts it with Unit as the first result, so each
        // launch begins at label 0.
        return new ReduceBlock(export, fragment, decibel, continuation).invokeSuspend(Unit.INSTANCE);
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
                                        // Any label outside 0 to 4 means the block was resumed in
                                        // a state it never set.
                                        throw new IllegalStateException(StringDecoder.decode(-47877075151986L));
                                    }
                                    ResultKt.throwOnFailure(result);
                                    uri = (Uri) result;
                                    // Label 4 resume: the result is the MediaStore Uri, and
                                    // control jumps to the final dismissal and the ResultActivity
                                    // start.
                                    break l1;
                                }
                                owner = this.owner;
                                outputPath = (String) this.saved;
                                ResultKt.throwOnFailure(result);
                                // Label 3 resume: restores the fragment and output path saved
                                // before exec, then goes on to check the session.
                                break l2;
                            }
                            ResultKt.throwOnFailure(result);
                            // Label 2 resume: probing has filled in the format, so control skips
                            // ahead to building the command.
                            break l3;
                        }
                        audioMeta = (AudioMeta) this.saved;
                        ResultKt.throwOnFailure(result);
                        // Label 1 resume: stores the copied file path, then falls through to the
                        // format check.
                        audioMeta.setPath((String) result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        if (this.export) {
                            ManualFragment manualFragment = this.fragment;
                            // The progress dialog is stored on the fragment so updateProgress can
                            // find it.
                            manualFragment.mProgressFragment = ProgressFragment.show((LocalizedActivity) manualFragment.requireActivity(), this.fragment);
                        } else {
                            this.fragment.resultDialog = new ManualNoiseResultDialog();
                            DialogFragment dialogFragment = this.fragment.resultDialog;
                            if (dialogFragment != null) {
                                // Each preview replaces any earlier result dialog. The fragment is
                                // set as the dialog's callback so onExport can rerun the work with
                                // save true.
                                dialogFragment.show(this.fragment.getChildFragmentManager(), StringDecoder.decode(-45141180984434L));
                            }
                            ManualNoiseResultDialog dialog = this.fragment.resultDialog;
                            if (dialog != null) {
                                dialog.setCallback(this.fragment);
                            }
                        }
                        // Only on API 29 exactly, audio that has no file path is first copied from
                        // its content Uri into a file, so FFmpeg has a path to read.
                        if (Build.VERSION.SDK_INT == 29) {
                            AudioMeta meta = this.fragment.audioMeta;
                            if ((meta != null ? meta.getPath() : null) == null) {
                                audioMeta = this.fragment.audioMeta;
                                if (audioMeta != null) {
                                    FragmentActivity activity2 = this.fragment.getActivity();
                                    if (activity2 == null) {
                                        throw new NullPointerException(StringDecoder.decode(-45244260199538L));
                                    }
                                    BaseActivity baseActivity = (NoiseRemovalActivity) activity2;
                                    AudioMeta meta1 = this.fragment.audioMeta;
                                    Uri sourceUri = Uri.parse(meta1 != null ? meta1.getUri() : null);
                                    Intrinsics.checkNotNullExpressionValue(sourceUri, StringDecoder.decode(-45617922354290L));
                                    this.saved = audioMeta;
                                    this.label = 1;
                                    result = baseActivity.copyMediaStoreToFile(sourceUri, this);
                                    if (result == coroutineSuspended) {
                                        // If the copy suspends, the path is set on the label 1
                                        // resume instead of on the next line.
                                        return coroutineSuspended;
                                    }
                                    audioMeta.setPath((String) result);
                                }
                            }
                        }
                    }
                    AudioMeta meta = this.fragment.audioMeta;
                    // The format is probed only when it is missing, because buildOutputName uses
                    // it to name the output file.
                    if ((meta != null ? meta.getFormat() : null) == null) {
                        FragmentActivity activity3 = this.fragment.getActivity();
                        if (activity3 == null) {
                            throw new NullPointerException(StringDecoder.decode(-45712411634802L));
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
                StringBuilder append = ArgHelper.startArgument(-46086073789554L, command).append(StringDecoder.decode(-46098958691442L));
                AudioMeta meta6 = this.fragment.audioMeta;
                // The input path sits between decoded strings. A null path, such as when audioMeta
                // is missing, is appended as the text null.
                command.add(append.append(meta6 != null ? meta6.getPath() : null).append(StringDecoder.decode(-46107548626034L)).toString());
                command.add(StringDecoder.decode(-46116138560626L));
                // typePosition is read here, after any suspension, not captured at launch.
                // Positions 0 to 2 wrap the decibel in a prefix and a suffix, and 3 and 4 append
                // it after a prefix. Position 5 appends a tenth of it (46 becomes 4.6), and any
                // other value adds no filter argument.
                int i5 = this.fragment.typePosition;
                if (i5 == 0) {
                    command.add(StringDecoder.decode(-46133318429810L) + this.decibel + StringDecoder.decode(-46202037906546L));
                } else if (i5 == 1) {
                    command.add(StringDecoder.decode(-46249282546802L) + this.decibel + StringDecoder.decode(-46318002023538L));
                } else if (i5 == 2) {
                    command.add(StringDecoder.decode(-46365246663794L) + this.decibel + StringDecoder.decode(-46433966140530L));
                } else if (i5 == 3) {
                    command.add(StringDecoder.decode(-46481210780786L) + this.decibel);
                } else if (i5 == 4) {
                    command.add(StringDecoder.decode(-46532750388338L) + this.decibel);
                } else if (i5 == 5) {
                    command.add(StringDecoder.decode(-46579995028594L) + this.decibel / 10.0F);
                }
                // Preview runs add four arguments that export runs leave out.
                if (!this.export) {
                    command.add(StringDecoder.decode(-46622944701554L));
                    command.add(StringDecoder.decode(-46640124570738L));
                    command.add(StringDecoder.decode(-46661599407218L));
                    command.add(StringDecoder.decode(-46678779276402L));
                }
                command.add(StringDecoder.decode(-46700254112882L));
                command.add(StringDecoder.decode(-46717433982066L));
                command.add(StringDecoder.decode(-46743203785842L) + outputPath + StringDecoder.decode(-46751793720434L));
                owner = this.fragment;
                // Registers the library's process-wide statistics callback before the run, so
                // progress events can reach the fragment.
                FFmpegKitConfig.enableStatisticsCallback(new FfmpegStatsCallback(owner, 2));
                String build = command.build();
                Intrinsics.checkNotNullExpressionValue(build, StringDecoder.decode(-46760383655026L));
                // Saves the output path and owner before suspending in exec. exec's result returns
                // at label 3.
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
            // ReturnCode.isSuccess treats a null return code as failure, so a missing session also
            // takes this path, as does a run stopped through onDismiss.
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
                String format = StringDecoder.decode(-47666621754482L);
                Object[] objArr = new Object[3];
                FFmpegSession state2 = this.fragment.session;
                objArr[0] = state2 != null ? state2.getSessionId() : null;
                FFmpegSession state3 = this.fragment.session;
                objArr[1] = state3 != null ? state3.getReturnCode() : null;
                FFmpegSession state4 = this.fragment.session;
                objArr[2] = state4 != null ? state4.getOutput() : str;
                Log.e(tag, String.format(format, objArr));
                // Logs the session id, return code and output using a decoded format string, then
                // ends without opening ResultActivity.
                return Unit.INSTANCE;
            }
            String tag2 = this.fragment.TAG;
            String str4 = StringDecoder.decode(-46884937706610L);
            if (!this.export) {
                ManualNoiseResultDialog manualNoiseResultDialog = this.fragment.resultDialog;
                if (manualNoiseResultDialog != null) {
                    // A preview stops here: the dialog receives a file Uri for the output, and the
                    // activity stays open.
                    Uri fromFile = Uri.fromFile(new File(outputPath));
                    Intrinsics.checkNotNullExpressionValue(fromFile, StringDecoder.decode(-47563542539378L));
                    manualNoiseResultDialog.setResult(fromFile);
                }
                return Unit.INSTANCE;
            }
            // Below API 29 the file stays in place and is passed to the media scanner. From API 29
            // on it is copied into MediaStore, and the returned Uri is used.
            if (Build.VERSION.SDK_INT < 29) {
                FileUtils.scanFile(this.fragment.getActivity(), outputPath);
                uri = Uri.fromFile(new File(outputPath));
            } else {
                FragmentActivity activity4 = this.fragment.getActivity();
                if (activity4 == null) {
                    throw new NullPointerException(StringDecoder.decode(-46945067248754L));
                }
                BaseActivity baseActivity3 = (NoiseRemovalActivity) activity4;
                Intrinsics.checkNotNull(outputPath);
                String str5 = StringDecoder.decode(-47318729403506L);
                AudioMeta meta7 = this.fragment.audioMeta;
                Object mimeType = null;
                if (meta7 != null) mimeType = meta7.getMimeType();
                // A null MIME type throws NullPointerException here, before the copy starts.
                Intrinsics.checkNotNull(mimeType);
                AudioMeta meta8 = this.fragment.audioMeta;
                String str7 = StringDecoder.decode(-47374563978354L) + (meta8 != null ? meta8.getName() : null);
                this.saved = null;
                // saved and owner are cleared because the label 4 resume only needs the Uri.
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
        // A detached fragment skips navigation. Otherwise ResultActivity receives the Uri string,
        // or null, and the host activity finishes.
        if (this.fragment.getActivity() != null) {
            FragmentActivity hostActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(hostActivity, StringDecoder.decode(-47438988487794L));
            ResultActivity.start(hostActivity, uri != null ? uri.toString() : str, StringDecoder.decode(-47516297899122L), 8);
            Activity activity5 = this.fragment.getActivity();
            if (activity5 != null) {
                activity5.finish();
            }
        }
        return Unit.INSTANCE;
    }

}
