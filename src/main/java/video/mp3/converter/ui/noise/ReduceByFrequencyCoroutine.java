/*
 * Runs one frequency-band noise reduction pass for ManualFragment as a resumable suspend lambda.
 * Step 0 opens a progress fragment when exporting or a ManualNoiseResultDialog when previewing.
 * When needed, it then copies the source into a local file and probes its format through the
 * hosting NoiseRemovalActivity. It next builds an ffmpeg command from owner.audioMeta and the two
 * frequencies, runs it through owner.exec and keeps the session on the fragment. A preview hands
 * the output file to the dialog; an export publishes the file and, while still attached, opens
 * ResultActivity and finishes the host. Across suspensions, label, outputName and fragment carry
 * the resume point and the values still needed.
 */
package video.mp3.converter.ui.noise;

import unnamed.ActivityHost;
import unnamed.ArgHelper;
import unnamed.BaseActivity;
import unnamed.CommandBuilder;
import unnamed.FileUtils;










import com.arthenica.ffmpegkit.FFmpegSession;
import video.mp3.converter.ui.ResultActivity;

import com.arthenica.ffmpegkit.ReturnCode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.io.File;

import unnamed.EncodedStrings;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.fragment.ProgressFragment;

// Builds and runs the frequency based reduction, then previews or saves the result.
@DebugMetadata(c = "video.mp3.converter.ui.noise.ManualFragment$reduceByFrequency$1", f = "ManualFragment.kt", l = {
        239, 242, 263, 268
}, m = "invokeSuspend")
public final class ReduceByFrequencyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Chooses between exporting (progress fragment, published copy, ResultActivity) and previewing
    // (result dialog fed a file Uri).
    public final boolean export;
    // Read only when the band argument is built, high before low.
    public final int highFrequency;
    public final int lowFrequency;
    public final ManualFragment owner;
    // Slot that survives suspension: it holds the AudioMeta awaiting a path while at label 1, the
    // output path while at label 3, and null otherwise.
    public Object outputName;
    // Fragment that ran exec, restored on resuming at label 3 and cleared before the MediaStore
    // copy.
    public ManualFragment fragment;
    // Resume point: 0 before the first step, 1 to 4 after each of the four suspending calls.
    public int label;

    public ReduceByFrequencyCoroutine(boolean export, ManualFragment owner, int highFrequency, int lowFrequency,
                                      Continuation<? super ReduceByFrequencyCoroutine> continuation) {
        // Arity 2 matches the scope and continuation arguments taken by invoke.
        super(2, (Continuation) continuation);
        this.export = export;
        this.owner = owner;
        this.highFrequency = highFrequency;
        this.lowFrequency = lowFrequency;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance with the same inputs and label 0, so each launch runs from the start;
        // value is ignored.
        return (Continuation<Unit>) (Continuation) new ReduceByFrequencyCoroutine(this.export, this.owner, this.highFrequency, this.lowFrequency,
                (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        // Builds a fresh instance and runs its first step at once with Unit as the result.
        return new ReduceByFrequencyCoroutine(this.export, this.owner, this.highFrequency, this.lowFrequency, completion).invokeSuspend(Unit.INSTANCE);
    }

    // Resumes at the step stored in label.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Each nonzero state restores what it needs and breaks to the code after its suspending
        // call; the labelled blocks saved, executed and prepared mark those resume targets.
        int state = this.label;
        String noValue = null;
        Uri uri;
        saved: {
            ManualFragment target;
            String outputPath;
            executed: {
                prepared: {
                    AudioMeta pendingMeta;
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state != 4) {
                                        // Any label outside 0 to 4 throws.
                                        throw new IllegalStateException(EncodedStrings.decode(-50000935744248L));
                                    }
                                    ResultKt.throwOnFailure(result);
                                    uri = (Uri) result;
                                    break saved;
                                }
                                // Back from exec: the output path and fragment come from the
                                // fields saved before suspending.
                                target = this.fragment;
                                outputPath = (String) this.outputName;
                                ResultKt.throwOnFailure(result);
                                break executed;
                            }
                            // Back from probeFormat: nothing to restore, so control goes straight
                            // to command building.
                            ResultKt.throwOnFailure(result);
                            break prepared;
                        }
                        // Back from the copy: the returned path is stored on the AudioMeta saved
                        // in outputName, then the format check below runs as it would without
                        // suspending.
                        pendingMeta = (AudioMeta) this.outputName;
                        ResultKt.throwOnFailure(result);
                        pendingMeta.setPath((String) result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        // Exporting shows the progress fragment; previewing creates a new result
                        // dialog, shows it and registers owner as its callback, replacing
                        // owner.resultDialog on every preview run.
                        if (export) {
                            ManualFragment host = owner;
                            host.mProgressFragment = ProgressFragment.show((ActivityHost) host.requireActivity(), owner);
                        } else {
                            owner.resultDialog = new ManualNoiseResultDialog();
                            DialogFragment dialogFragment = owner.resultDialog;
                            if (dialogFragment != null) {
                                dialogFragment.show(owner.getChildFragmentManager(), EncodedStrings.decode(-47690243339000L));
                            }
                            ManualNoiseResultDialog dialog = owner.resultDialog;
                            if (dialog != null) {
                                dialog.setCallback(owner);
                            }
                        }
                        // Only on API level 29 exactly, and only when audioMeta exists without a
                        // path, is the source Uri copied to a file first; elsewhere the command
                        // uses whatever path audioMeta holds, even null.
                        if (Build.VERSION.SDK_INT == 29) {
                            AudioMeta audioMeta6 = owner.audioMeta;
                            if ((audioMeta6 != null ? audioMeta6.getPath() : null) == null) {
                                pendingMeta = owner.audioMeta;
                                if (pendingMeta != null) {
                                    ActivityHost activity = (ActivityHost) owner.getActivity();
                                    if (activity == null) {
                                        throw new NullPointerException(EncodedStrings.decode(-47793322554104L));
                                    }
                                    BaseActivity baseActivity = (NoiseRemovalActivity) activity;
                                    AudioMeta sourceMeta = owner.audioMeta;
                                    Uri sourceUri = Uri.parse(sourceMeta != null ? sourceMeta.getUri() : null);
                                    // Saved so the path can be set on this same AudioMeta if the
                                    // copy suspends and resumes at label 1.
                                    this.outputName = pendingMeta;
                                    this.label = 1;
                                    result = baseActivity.copyMediaStoreToFile(sourceUri, this);
                                    if (result == suspended) {
                                        return suspended;
                                    }
                                    pendingMeta.setPath((String) result);
                                }
                            }
                        }
                    }
                    AudioMeta audioMeta8 = owner.audioMeta;
                    // The format is probed only when missing; a null audioMeta also counts as
                    // missing.
                    if ((audioMeta8 != null ? audioMeta8.getFormat() : null) == null) {
                        ActivityHost activity = (ActivityHost) owner.getActivity();
                        if (activity == null) {
                            throw new NullPointerException(EncodedStrings.decode(-48261473989368L));
                        }
                        BaseActivity baseActivity = (NoiseRemovalActivity) activity;
                        AudioMeta pathMeta = owner.audioMeta;
                        String path = pathMeta != null ? pathMeta.getPath() : null;
                        AudioMeta infoMeta = owner.audioMeta;
                        this.outputName = null;
                        this.label = 2;
                        // Only suspension is checked; the returned value is dropped, and the
                        // format is read again from owner.audioMeta below.
                        if (baseActivity.probeFormat(path, infoMeta, this) == suspended) {
                            return suspended;
                        }
                    }
                }
                AudioMeta nameMeta = owner.audioMeta;
                String name = nameMeta != null ? nameMeta.getName() : null;
                AudioMeta formatMeta = owner.audioMeta;
                // The output name comes from the source name and format, each null when audioMeta
                // is null.
                outputPath = FileUtils.buildOutputName(name, formatMeta != null ? formatMeta.getFormat() : null);
                CommandBuilder ffmpegBuilder = new CommandBuilder();
                // The input argument is started by ArgHelper, then the audioMeta path is placed
                // between two decoded pieces.
                StringBuilder sb2 = ArgHelper.startArgument(-48635136144120L, ffmpegBuilder).append(EncodedStrings.decode(-48648021046008L));
                AudioMeta audioMeta2 = owner.audioMeta;
                ffmpegBuilder.add(sb2.append(audioMeta2 != null ? audioMeta2.getPath() : null).append(EncodedStrings.decode(-48656610980600L)).toString());
                ffmpegBuilder.add(EncodedStrings.decode(-48665200915192L));
                // The band argument joins a decoded prefix, highFrequency, a decoded separator and
                // lowFrequency; with 200 and 3000, the text holds 200 before 3000.
                ffmpegBuilder.add(EncodedStrings.decode(-48682380784376L) + highFrequency + EncodedStrings.decode(-48733920391928L) + lowFrequency);
                // Four extra arguments go in only for a preview; an export omits them.
                if (!export) {
                    ffmpegBuilder.add(EncodedStrings.decode(-48785459999480L));
                    ffmpegBuilder.add(EncodedStrings.decode(-48802639868664L));
                    ffmpegBuilder.add(EncodedStrings.decode(-48824114705144L));
                    ffmpegBuilder.add(EncodedStrings.decode(-48841294574328L));
                }
                // The output path is placed between two decoded pieces and added last.
                ffmpegBuilder.add(EncodedStrings.decode(-48862769410808L) + outputPath + EncodedStrings.decode(-48871359345400L));
                // The same fragment is kept in target so the resume at label 3 can restore it from
                // this.fragment.
                target = owner;
                // Forwards encoding statistics to the fragment's progress display.
                FFmpegKitConfig.enableStatisticsCallback(statistics -> owner.onProgress(statistics));
                String data = ffmpegBuilder.build();
                // Output path and fragment are saved before the label is set, so a resume at 3
                // finds them.
                this.outputName = outputPath;
                this.fragment = target;
                this.label = 3;
                result = target.exec(data, this);
                if (result == suspended) {
                    return suspended;
                }
            }
            // The session goes onto target, which is owner, so reading owner.session next sees the
            // same object.
            target.session = (FFmpegSession) result;
            FFmpegSession session = owner.session;
            // On failure the open dialog is closed and nothing is saved; the formatted message is
            // logged.
            if (!ReturnCode.isSuccess(session != null ? session.getReturnCode() : null)) {
                if (export) {
                    DialogFragment dialogFragment = owner.mProgressFragment;
                    if (dialogFragment != null) {
                        dialogFragment.dismissAllowingStateLoss();
                    }
                } else {
                    DialogFragment dialogFragment = owner.resultDialog;
                    if (dialogFragment != null) {
                        dialogFragment.dismissAllowingStateLoss();
                    }
                }
                String tag = owner.TAG;
                String format = EncodedStrings.decode(-49790482346744L);
                // The decoded format gets three values: session state, return code and failure
                // stack trace, each null when owner.session is null.
                Object[] objArr2 = new Object[3];
                FFmpegSession first = owner.session;
                objArr2[0] = first != null ? first.state : null;
                FFmpegSession second = owner.session;
                objArr2[1] = second != null ? second.getReturnCode() : null;
                FFmpegSession third = owner.session;
                objArr2[2] = third != null ? third.getFailStackTrace() : noValue;
                Log.e(tag, String.format(format, objArr2));
                return Unit.INSTANCE;
            }
            String tag = owner.TAG;
            EncodedStrings.decode(-49004503331576L);
            // A preview ends here: the dialog gets a file Uri for outputPath, and no dialog is
            // dismissed and no screen started.
            if (!export) {
                ManualNoiseResultDialog dialog = owner.resultDialog;
                if (dialog != null) {
                    Uri fromFile = Uri.fromFile(new File(outputPath));
                    dialog.setResult(fromFile);
                }
                return Unit.INSTANCE;
            }
            // Below API 29 the file is scanned and referenced by file Uri; from 29 on it is copied
            // into MediaStore, which yields the Uri.
            if (Build.VERSION.SDK_INT < 29) {
                FileUtils.scanFile(owner.getActivity(), outputPath);
                uri = Uri.fromFile(new File(outputPath));
            } else {
                ActivityHost activity = (ActivityHost) owner.getActivity();
                if (activity == null) {
                    throw new NullPointerException(EncodedStrings.decode(-49064632873720L));
                }
                BaseActivity baseActivity = (NoiseRemovalActivity) activity;
                // Both checks throw when the path or the mime type is null, ending the run before
                // the copy.
                Intrinsics.checkNotNull(outputPath);
                String rule = EncodedStrings.decode(-49438295028472L);
                AudioMeta audioMeta5 = owner.audioMeta;
                String mimeType;
                if (audioMeta5 != null) {
                    mimeType = audioMeta5.getMimeType();
                } else {
                    mimeType = null;
                }
                Intrinsics.checkNotNull(mimeType);
                StringBuilder sb5 = new StringBuilder().append(EncodedStrings.decode(-49494129603320L));
                AudioMeta titleMeta = owner.audioMeta;
                String title = sb5.append(titleMeta != null ? titleMeta.getName() : null).toString();
                // Neither slot is read after the copy resumes at label 4, which only takes the Uri
                // from result.
                this.outputName = null;
                this.fragment = null;
                this.label = 4;
                result = baseActivity.copyFileToMediaStore(outputPath, rule, mimeType, title, this);
                if (result == suspended) {
                    return suspended;
                }
                uri = (Uri) result;
            }
        }
        // Both export branches meet here, with uri from the file or from MediaStore.
        DialogFragment dialogFragment2 = owner.mProgressFragment;
        if (dialogFragment2 != null) {
            dialogFragment2.dismissAllowingStateLoss();
        }
        // With no activity attached, the saved file stays but no result screen opens; otherwise
        // ResultActivity gets the uri text, null if uri is null, and the host is finished.
        if (owner.getActivity() != null) {
            ActivityHost hostActivity = (ActivityHost) owner.requireActivity();
            ResultActivity.start(hostActivity, uri != null ? uri.toString() : noValue, EncodedStrings.decode(-49635863524088L), 8);
            Activity currentActivity = owner.getActivity();
            if (currentActivity != null) {
                currentActivity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
