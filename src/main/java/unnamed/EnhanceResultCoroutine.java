/*
 * Runs ResultActivity's enhance flow as a resumable coroutine. It copies the chosen media to a
 * local path, probes its format, names a timestamped output file, runs a prepare step on the IO
 * dispatcher, then builds and executes an ffmpeg command. On failure it closes the progress dialog
 * and logs the session's details. On success it publishes the output, directly before API 29 or
 * through a MediaStore copy from 29 on, and shows EnhanceResultDialog with the resulting Uri.
 * label records where to resume, and savedValue and resultActivity carry locals across each
 * suspension.
 */
package unnamed;

import unnamed.ArgHelper;
import unnamed.BaseActivity;
import unnamed.CommandBuilder;
import unnamed.FileUtils;











import com.arthenica.ffmpegkit.FFmpegSession;

import com.arthenica.ffmpegkit.ReturnCode;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.util.Log;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.Objects;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.ResultActivity;
import video.mp3.converter.ui.dialog.EnhanceResultDialog;

@DebugMetadata(c = "video.mp3.converter.ui.ResultActivity$enhance$1", f = "ResultActivity.kt", l = {353, 354, 356, 366, 371}, m = "invokeSuspend")
public final class EnhanceResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The activity that owns the work; the steps read and write its audioMeta, convertProcess and
    // progressFragment.
    public final ResultActivity activity;

    // Holds the local that must survive the current suspension: the AudioMeta at label 1 and the
    // output path at labels 3 and 4. It is set to null when nothing needs keeping.
    public Object savedValue;
    // Activity captured as the exec target before label 4 and restored on resume to receive the
    // finished session.
    public ResultActivity resultActivity;
    // Resume point: 0 at start, then 1 to 5 for the copy, probe, prepare, exec and MediaStore
    // copy, in that order.
    public int label;

    public EnhanceResultCoroutine(ResultActivity resultActivity, Continuation<? super EnhanceResultCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = resultActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EnhanceResultCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets its own instance, so label and saved locals are never shared between runs.
        return (Continuation<Unit>) (Continuation) new EnhanceResultCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        String noTrace = null;
        Uri uri;
        resultReady:
        {
            ResultActivity target;
            String outputPath;
            sessionReady:
            {
                outputReady:
                {
                    formatProbed:
                    {
                        AudioMeta audioMeta;
                        // Each resume branch restores its saved locals, rethrows any failure
                        // carried in obj, and breaks out to the block that follows its suspension
                        // point.
                        if (i != 0) {
                            if (i != 1) {
                                if (i != 2) {
                                    if (i != 3) {
                                        if (i != 4) {
                                            if (i != 5) {
                                                // A label outside 0 to 5 means the coroutine was
                                                // resumed in an invalid state.
                                                throw new IllegalStateException(EncodedStrings.decode(-57482768773880L));
                                            }
                                            ResultKt.throwOnFailure(obj);
                                            // Resumed from the MediaStore copy, obj is the
                                            // published Uri, so control goes straight to showing
                                            // the result.
                                            uri = (Uri) obj;
                                            break resultReady;
                                        }
                                        target = this.resultActivity;
                                        outputPath = (String) this.savedValue;
                                        ResultKt.throwOnFailure(obj);
                                        break sessionReady;
                                    }
                                    outputPath = (String) this.savedValue;
                                    ResultKt.throwOnFailure(obj);
                                    break outputReady;
                                }
                                ResultKt.throwOnFailure(obj);
                                break formatProbed;
                            }
                            audioMeta = (AudioMeta) this.savedValue;
                            ResultKt.throwOnFailure(obj);
                        } else {
                            // Fresh start: audioMeta's Uri string is parsed and handed to
                            // copyMediaStoreToFile, and the string it yields becomes the meta's
                            // path for the probe and the ffmpeg input.
                            ResultKt.throwOnFailure(obj);
                            ResultActivity current = this.activity;
                            audioMeta = current.audioMeta;
                            Uri parse = Uri.parse(audioMeta.getUri());
                            Intrinsics.checkNotNullExpressionValue(parse, EncodedStrings.decode(-56344602440440L));
                            this.savedValue = audioMeta;
                            this.label = 1;
                            // If the copy finishes at once, obj already holds the path and
                            // execution falls through; otherwise this returns, and the resume at
                            // label 1 brings the path in obj.
                            obj = current.copyMediaStoreToFile(parse, this);
                            if (obj == suspended) {
                                return suspended;
                            }
                        }
                        audioMeta.setPath((String) obj);
                        ResultActivity probing = this.activity;
                        String path = probing.audioMeta.getPath();
                        AudioMeta currentMeta = this.activity.audioMeta;
                        // The AudioMeta needs no saving past this point because the activity still
                        // holds it.
                        this.savedValue = null;
                        this.label = 2;
                        // The probe's return value is not used; the later steps read format and
                        // mime type from the activity's audioMeta.
                        if (probing.probeFormat(path, currentMeta, this) == suspended) {
                            return suspended;
                        }
                    }
                    // The current time in milliseconds gives each run a distinct output name, and
                    // the audio format is passed along with the two fixed parts.
                    outputPath = FileUtils.getOutputPath(EncodedStrings.decode(-56434796753656L) + System.currentTimeMillis(), EncodedStrings.decode(-56477746426616L), this.activity.audioMeta.getFormat());
                    ResultActivity preparing = this.activity;
                    this.savedValue = outputPath;
                    this.label = 3;
                    Objects.requireNonNull(preparing);
                    // The prepare step runs on the IO dispatcher; the output path is saved first
                    // so it survives this suspension.
                    Object prepared = BuildersKt.withContext(Dispatchers.getIO(), new ResultPrepareCoroutine(preparing, null), this);
                    // A completed result is mapped to Unit, so only the suspended marker makes
                    // this return.
                    if ((prepared != suspended ? Unit.INSTANCE : prepared) == suspended) {
                        return suspended;
                    }
                }
                // The ffmpeg arguments are the copied input path, a fixed option, an argument
                // naming a file in the app's files directory, and the output path.
                CommandBuilder command = new CommandBuilder();
                command.add(ArgHelper.startArgument(-56533581001464L, command).append(EncodedStrings.decode(-56546465903352L)).append(this.activity.audioMeta.getPath())
                        .append(EncodedStrings.decode(-56555055837944L)).toString());
                command.add(EncodedStrings.decode(-56563645772536L));
                command.add(EncodedStrings.decode(-56580825641720L) + new File(this.activity.getFilesDir(), EncodedStrings.decode(-56623775314680L)).getAbsolutePath());
                Objects.requireNonNull(this.activity);
                // The log callback is installed before exec so it is in place for the whole run.
                this.activity.installLogCallback();
                command.add(EncodedStrings.decode(-56658135053048L) + outputPath + EncodedStrings.decode(-56666724987640L));
                target = this.activity;
                String commandLine = command.build();
                Intrinsics.checkNotNullExpressionValue(commandLine, EncodedStrings.decode(-56675314922232L));
                this.savedValue = outputPath;
                // Saving both the output path and the target lets the resume at label 4 carry on
                // without recomputing them.
                this.resultActivity = target;
                this.label = 4;
                Object executed = target.exec(commandLine, this);
                if (executed == suspended) {
                    return suspended;
                }
                obj = executed;
            }
            // Whether resumed or direct, obj is the finished FFmpegSession, and storing it on the
            // activity makes it readable by the checks below.
            target.convertProcess = (FFmpegSession) obj;
            FFmpegSession session = this.activity.convertProcess;
            // A null session supplies a null return code, and isSuccess treats that as failure.
            if (!ReturnCode.isSuccess(session != null ? session.getReturnCode() : null)) {
                // On failure the progress dialog is closed, the session's state, return code and
                // fail stack trace are logged, and the coroutine ends without showing a result
                // dialog.
                DialogFragment progress = this.activity.progressFragment;
                if (progress != null) {
                    progress.dismissAllowingStateLoss();
                }
                EncodedStrings.decode(-57207890866936L);
                String template = EncodedStrings.decode(-57272315376376L);
                Object[] args = new Object[3];
                FFmpegSession failed = this.activity.convertProcess;
                args[0] = failed != null ? failed.getState() : null;
                args[1] = failed != null ? failed.getReturnCode() : null;
                // With no session, noTrace is null, so all three logged values are null.
                args[2] = failed != null ? failed.getFailStackTrace() : noTrace;
                Log.e("EnhanceResultCoroutine", String.format(template, args));
                return Unit.INSTANCE;
            }
            EncodedStrings.decode(-56799868973816L);
            EncodedStrings.decode(-56864293483256L);
            // Before API 29, FileUtils.scanFile is called on the output path and a file Uri is
            // built from it. From 29 on, the file is copied through copyFileToMediaStore with its
            // mime type and a timestamped name, which may suspend at label 5.
            if (Build.VERSION.SDK_INT < 29) {
                FileUtils.scanFile(this.activity, outputPath);
                uri = Uri.fromFile(new File(outputPath));
            } else {
                BaseActivity baseActivity = this.activity;
                Intrinsics.checkNotNull(outputPath);
                String decode = EncodedStrings.decode(-56924423025400L);
                String mimeType = this.activity.audioMeta.getMimeType();
                Intrinsics.checkNotNullExpressionValue(mimeType, EncodedStrings.decode(-56980257600248L));
                String timestamped = EncodedStrings.decode(-57061861978872L) + System.currentTimeMillis();
                // Nothing needs to survive this last suspension, so the saved locals are cleared.
                this.savedValue = null;
                this.resultActivity = null;
                this.label = 5;
                obj = baseActivity.copyFileToMediaStore(outputPath, decode, mimeType, timestamped, this);
                if (obj == suspended) {
                    return suspended;
                }
                uri = (Uri) obj;
            }
        }
        // Both publish paths arrive here with uri set; the progress dialog is closed and the
        // result dialog gets the Uri in its arguments.
        DialogFragment dialogFragment = this.activity.progressFragment;
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
        EnhanceResultDialog enhanceResultDialog = new EnhanceResultDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EncodedStrings.decode(-57104811651832L), uri);
        enhanceResultDialog.setArguments(bundle);
        enhanceResultDialog.show(this.activity.getSupportFragmentManager(), EncodedStrings.decode(-57121991521016L));
        return Unit.INSTANCE;
    }
}
