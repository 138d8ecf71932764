/*
 * Runs one level-based noise reduction pass for ManualFragment as a resumable suspend lambda. Step
 * 0 opens a progress fragment when exporting or a ManualNoiseResultDialog when previewing. When
 * needed, it then copies the source into a local file and probes its format through the hosting
 * NoiseRemovalActivity. It next builds an ffmpeg command whose filter is picked by
 * owner.typePosition and shaped by level, runs it through owner.exec and keeps the session on the
 * fragment. A preview hands the output file to the dialog; an export publishes the file and, while
 * still attached, opens ResultActivity and finishes the host. Across suspensions, label,
 * outputName and fragment carry the resume point and values.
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

import android.util.Log;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.DialogFragment;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import java.io.File;

import unnamed.EncodedStrings;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.fragment.ProgressFragment;

// Builds and runs the decibel based reduction, then previews or saves the result.
@DebugMetadata(c = "video.mp3.converter.ui.noise.ManualFragment$reduce$1", f = "ManualFragment.kt", l = {
        158, 161, 191, 196
}, m = "invokeSuspend")
public final class ReduceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // True exports (progress fragment, published copy, ResultActivity); false previews in the
    // result dialog.
    public final boolean export;
    public final ManualFragment owner;
    // Slot kept across suspension: the AudioMeta awaiting a path at label 1, the output path at
    // label 3, null otherwise.
    public Object outputName;
    // Strength inserted into the filter argument; its form depends on owner.typePosition, and for
    // position 5 it is divided by 10.
    public final int level;
    // Fragment that ran exec, read back on resuming at label 3 and cleared before the MediaStore
    // copy.
    public ManualFragment fragment;
    // Resume point: 0 at start, 1 to 4 after each of the four suspending calls.
    public int label;

    public ReduceCoroutine(boolean export, ManualFragment owner, int level,
                           Continuation<? super ReduceCoroutine> continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, (Continuation) continuation);
        this.export = export;
        this.owner = owner;
        this.level = level;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Fresh instance with the same inputs and label 0, so every launch starts at step 0; value
        // is unused.
        return (Continuation<Unit>) (Continuation) new ReduceCoroutine(this.export, this.owner, this.level, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        // Creates a fresh instance and runs its first step immediately, passing Unit as the
        // result.
        return new ReduceCoroutine(this.export, this.owner, this.level, completion).invokeSuspend(Unit.INSTANCE);
    }

    // Resumes at the step stored in label.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Nonzero states restore their saved values and break to the code after their suspending
        // call; saved, executed and prepared are the labelled blocks those breaks leave.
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
                                        // Any label other than 0 to 4 throws.
                                        throw new IllegalStateException(EncodedStrings.decode(-47393890595576L));
                                    }
                                    ResultKt.throwOnFailure(result);
                                    uri = (Uri) result;
                                    break saved;
                                }
                                // Resumed after exec: output path and fragment are read from the
                                // fields set before suspending.
                                target = this.fragment;
                                outputPath = (String) this.outputName;
                                ResultKt.throwOnFailure(result);
                                break executed;
                            }
                            // Resumed after probeFormat: nothing to restore, so command building
                            // follows directly.
                            ResultKt.throwOnFailure(result);
                            break prepared;
                        }
                        // Resumed after the copy: the returned path goes onto the AudioMeta saved
                        // in outputName, then the format check runs as if no suspension had
                        // happened.
                        pendingMeta = (AudioMeta) this.outputName;
                        ResultKt.throwOnFailure(result);
                        pendingMeta.setPath((String) result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        // Export shows a progress fragment; preview builds a new result dialog,
                        // shows it and sets owner as its callback, so owner.resultDialog is
                        // replaced on each preview.
                        if (export) {
                            ManualFragment host = owner;
                            host.mProgressFragment = ProgressFragment.show((ActivityHost) host.requireActivity(), owner);
                        } else {
                            owner.resultDialog = new ManualNoiseResultDialog();
                            DialogFragment dialogFragment = owner.resultDialog;
                            if (dialogFragment != null) {
                                dialogFragment.show(owner.getChildFragmentManager(), EncodedStrings.decode(-44657996428024L));
                            }
                            ManualNoiseResultDialog dialog = owner.resultDialog;
                            if (dialog != null) {
                                dialog.setCallback(owner);
                            }
                        }
                        // Only at API level 29 exactly, and only when audioMeta exists with no
                        // path, is the source Uri copied to a file; on other levels the path stays
                        // as it is, even null.
                        if (Build.VERSION.SDK_INT == 29) {
                            AudioMeta audioMeta6 = owner.audioMeta;
                            if ((audioMeta6 != null ? audioMeta6.getPath() : null) == null) {
                                pendingMeta = owner.audioMeta;
                                if (pendingMeta != null) {
                                    ActivityHost activity = (ActivityHost) owner.getActivity();
                                    if (activity == null) {
                                        throw new NullPointerException(EncodedStrings.decode(-44761075643128L));
                                    }
                                    BaseActivity baseActivity = (NoiseRemovalActivity) activity;
                                    AudioMeta sourceMeta = owner.audioMeta;
                                    Uri sourceUri = Uri.parse(sourceMeta != null ? sourceMeta.getUri() : null);
                                    // Kept so the returned path can be set on this AudioMeta after
                                    // a resume at label 1.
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
                    // Probing happens only without a format; a null audioMeta counts as having
                    // none.
                    if ((audioMeta8 != null ? audioMeta8.getFormat() : null) == null) {
                        ActivityHost activity = (ActivityHost) owner.getActivity();
                        if (activity == null) {
                            throw new NullPointerException(EncodedStrings.decode(-45229227078392L));
                        }
                        BaseActivity baseActivity = (NoiseRemovalActivity) activity;
                        AudioMeta pathMeta = owner.audioMeta;
                        String path = pathMeta != null ? pathMeta.getPath() : null;
                        AudioMeta infoMeta = owner.audioMeta;
                        this.outputName = null;
                        this.label = 2;
                        // The probe's return value is discarded; only the suspension marker
                        // matters, and the format is read again from owner.audioMeta.
                        if (baseActivity.probeFormat(path, infoMeta, this) == suspended) {
                            return suspended;
                        }
                    }
                }
                AudioMeta nameMeta = owner.audioMeta;
                String name = nameMeta != null ? nameMeta.getName() : null;
                AudioMeta formatMeta = owner.audioMeta;
                // Built from the source name and format, each null when audioMeta is null.
                outputPath = FileUtils.buildOutputName(name, formatMeta != null ? formatMeta.getFormat() : null);
                CommandBuilder ffmpegBuilder = new CommandBuilder();
                // ArgHelper starts the input argument, then the audioMeta path is set between two
                // decoded pieces.
                StringBuilder sb2 = ArgHelper.startArgument(-45602889233144L, ffmpegBuilder).append(EncodedStrings.decode(-45615774135032L));
                AudioMeta audioMeta2 = owner.audioMeta;
                ffmpegBuilder.add(sb2.append(audioMeta2 != null ? audioMeta2.getPath() : null).append(EncodedStrings.decode(-45624364069624L)).toString());
                ffmpegBuilder.add(EncodedStrings.decode(-45632954004216L));
                // owner.typePosition picks one filter argument: 0 to 2 put level between a decoded
                // prefix and suffix, 3 and 4 append level as is, and 5 appends level divided by
                // 10.0f, so level 25 gives 2.5; any other value adds no filter argument.
                int i11 = owner.typePosition;
                if (i11 != 0) {
                    if (i11 != 1) {
                        if (i11 != 2) {
                            if (i11 != 3) {
                                if (i11 != 4) {
                                    if (i11 == 5) {
                                        ffmpegBuilder.add(EncodedStrings.decode(-46096810472184L) + (level / 10.0f));
                                    }
                                } else {
                                    ffmpegBuilder.add(EncodedStrings.decode(-46049565831928L) + level);
                                }
                            } else {
                                ffmpegBuilder.add(EncodedStrings.decode(-45998026224376L) + level);
                            }
                        } else {
                            ffmpegBuilder.add(EncodedStrings.decode(-45882062107384L) + level + EncodedStrings.decode(-45950781584120L));
                        }
                    } else {
                        ffmpegBuilder.add(EncodedStrings.decode(-45766097990392L) + level + EncodedStrings.decode(-45834817467128L));
                    }
                } else {
                    ffmpegBuilder.add(EncodedStrings.decode(-45650133873400L) + level + EncodedStrings.decode(-45718853350136L));
                }
                // Four arguments used only for a preview; exports leave them out.
                if (!export) {
                    ffmpegBuilder.add(EncodedStrings.decode(-46139760145144L));
                    ffmpegBuilder.add(EncodedStrings.decode(-46156940014328L));
                    ffmpegBuilder.add(EncodedStrings.decode(-46178414850808L));
                    ffmpegBuilder.add(EncodedStrings.decode(-46195594719992L));
                }
                // These two decoded arguments are added for both preview and export, after the
                // preview-only ones and before the output.
                ffmpegBuilder.add(EncodedStrings.decode(-46217069556472L));
                ffmpegBuilder.add(EncodedStrings.decode(-46234249425656L));
                // The output path sits between two decoded pieces as the final argument.
                ffmpegBuilder.add(EncodedStrings.decode(-46260019229432L) + outputPath + EncodedStrings.decode(-46268609164024L));
                // Kept in target so the resume at label 3 can take the same fragment back from
                // this.fragment.
                target = owner;
                // Forwards encoding statistics to the fragment's progress display.
                FFmpegKitConfig.enableStatisticsCallback(statistics -> owner.onProgress(statistics));
                String data = ffmpegBuilder.build();
                // Saved before the label changes so a resume at 3 can restore them.
                this.outputName = outputPath;
                this.fragment = target;
                this.label = 3;
                result = target.exec(data, this);
                if (result == suspended) {
                    return suspended;
                }
            }
            // target is owner, so the session read back through owner.session on the next line is
            // the one just returned.
            target.session = (FFmpegSession) result;
            FFmpegSession session = owner.session;
            // A failed or missing session closes whichever dialog this run opened and ends without
            // saving; the formatted message is logged.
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
                String format = EncodedStrings.decode(-47183437198072L);
                // Three values fill the decoded format: session state, return code and failure
                // stack trace, each null without a session.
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
            EncodedStrings.decode(-46401753150200L);
            // Preview stops here: the dialog receives a file Uri for outputPath, with no dismissal
            // and no new screen.
            if (!export) {
                ManualNoiseResultDialog dialog = owner.resultDialog;
                if (dialog != null) {
                    Uri fromFile = Uri.fromFile(new File(outputPath));
                    dialog.setResult(fromFile);
                }
                return Unit.INSTANCE;
            }
            // Under API 29 the file is scanned and addressed by file Uri; from 29 on it is copied
            // into MediaStore, whose Uri is used.
            if (Build.VERSION.SDK_INT < 29) {
                FileUtils.scanFile(owner.getActivity(), outputPath);
                uri = Uri.fromFile(new File(outputPath));
            } else {
                ActivityHost activity = (ActivityHost) owner.getActivity();
                if (activity == null) {
                    throw new NullPointerException(EncodedStrings.decode(-46461882692344L));
                }
                BaseActivity baseActivity = (NoiseRemovalActivity) activity;
                // These checks throw when the path or the mime type is null, stopping the run
                // before any copy.
                Intrinsics.checkNotNull(outputPath);
                String rule = EncodedStrings.decode(-46835544847096L);
                AudioMeta audioMeta5 = owner.audioMeta;
                String mimeType;
                if (audioMeta5 != null) {
                    mimeType = audioMeta5.getMimeType();
                } else {
                    mimeType = null;
                }
                Intrinsics.checkNotNull(mimeType);
                StringBuilder sb5 = new StringBuilder().append(EncodedStrings.decode(-46891379421944L));
                AudioMeta titleMeta = owner.audioMeta;
                String title = sb5.append(titleMeta != null ? titleMeta.getName() : null).toString();
                // Neither slot is needed after resuming at label 4, where only the Uri in result
                // is read.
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
        // Both export branches arrive here with uri set, from the file or from MediaStore.
        DialogFragment dialogFragment2 = owner.mProgressFragment;
        if (dialogFragment2 != null) {
            dialogFragment2.dismissAllowingStateLoss();
        }
        // If the fragment has lost its activity, the file is kept but no result screen appears;
        // otherwise ResultActivity receives the uri text, or null, and the host activity finishes.
        if (owner.getActivity() != null) {
            ActivityHost hostActivity = (ActivityHost) owner.requireActivity();
            ResultActivity.start(hostActivity, uri != null ? uri.toString() : noValue, EncodedStrings.decode(-47033113342712L), 8);
            Activity currentActivity = owner.getActivity();
            if (currentActivity != null) {
                currentActivity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
