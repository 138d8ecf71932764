/*
 * Exports an audio editor's cut as a suspend state machine. It first makes sure the source has a
 * usable path and a known format, then builds an FFmpeg command from the waveform selection and
 * the AudioModel settings. It runs that command through the activity and, on success, publishes
 * the output and opens ResultActivity. Each of the four suspending activity calls
 * (copyMediaStoreToFile, probeFormat, exec, copyFileToMediaStore) first stores a step number in
 * label, and on resume invokeSuspend jumps to just after that call, with L$0 carrying the one
 * value it needs. The activity's audioMeta, audioModel, controller, audioPath and exportState are
 * read and written throughout, so the order of path, format, output path, command, run and publish
 * must be kept.
 */
package unnamed;

import unnamed.ArgHelper;
import unnamed.CommandBuilder;
import unnamed.FileUtils;










import com.arthenica.ffmpegkit.FFmpegSession;
import video.mp3.converter.ui.ResultActivity;

import com.arthenica.ffmpegkit.ReturnCode;
import com.google.android.exoplayer2.Player;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.ui.PlayerView;
import com.microsoft.appcenter.analytics.Analytics;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ffmpeg.meta.AudioModel;
import video.mp3.converter.soundfile.view.AudioWaveEditorView;
import video.mp3.converter.ui.AudioEditorActivity;

/**
 * Kotlin suspend-lambda body for the cut action. The annotation only feeds coroutine debug and
 * stack-trace data; the listed numbers match the four suspension points that invokeSuspend can
 * resume from.
 */
@DebugMetadata(
   c = "video.mp3.converter.ui.AudioEditorActivity$cut$1",
   f = "AudioEditorActivity.kt",
   l = {259, 262, 411, 415},
   m = "invokeSuspend"
)
public final class AudioEditorCutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the single local value that must survive a suspension: the AudioMeta while waiting in
    // step 1, the activity while waiting in step 3, and null before steps 2 and 4, which need
    // nothing back.
    public Object L$0;
    // Step reached so far: 0 is a fresh start and 1 to 4 mark the suspending call last started;
    // any other value makes invokeSuspend throw.
    public int label;
    // Activity whose fields and suspending helpers this coroutine reads and writes; it is shared
    // by every instance created through create or invoke.
    public final AudioEditorActivity activity;

    // Arity 2 matches Function2, taking a scope object and a completion continuation.
    public AudioEditorCutCoroutine(AudioEditorActivity activity, Continuation<? super AudioEditorCutCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    // Builds a fresh instance bound to the same activity, so each start has its own label and L$0,
    // beginning at step 0.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AudioEditorCutCoroutine(this.activity, (Continuation) completion);
    }

    // Starts a new run: it makes a fresh instance and drives it with Unit as the first result. The
    // return value is either the coroutine-suspended marker or Unit once the whole export has
    // finished.
    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        return new AudioEditorCutCoroutine(this.activity, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Despite its name, this holds the suspended marker. Whenever a suspending call returns
        // this object, the method returns it as well and is entered again later with that call's
        // result.
        CoroutineSingletons label = CoroutineSingletons.COROUTINE_SUSPENDED;
        // resumes at the suspension point stored in this.label
        int state = this.label;
        // Always null; it is used as the fallback when there is no URI string or no failure stack
        // trace.
        String noValue = null;
        AudioEditorActivity exportActivity;
        Uri uri;
        // The two labeled blocks act as resume targets. Breaking out of metaLoaded skips the path
        // and format work and goes straight to building the command. Breaking out of exported
        // skips the command building and goes straight to handling the finished session.
        exported: {
            metaLoaded: {
                AudioMeta audioMeta;
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                if (state != 4) {
                                    // Reached only when label holds a value no suspension point
                                    // ever stores.
                                    throw new IllegalStateException(EncodedStrings.getEncodedString(-4942433841912L));
                                }
                                // Resuming after copyFileToMediaStore: throwOnFailure rethrows if
                                // that call failed, and otherwise the result is the published Uri,
                                // which may be null.
                                ResultKt.throwOnFailure(result);
                                uri = (Uri) result;
                                // Same hand-off as the end of the success branch, repeated here
                                // because resuming at step 4 enters the method again instead of
                                // continuing in the middle of it.
                                ResultActivity.start(this.activity, uri != null ? uri.toString() : noValue, EncodedStrings.getEncodedString(-4646081098488L), 8);
                                this.activity.finish();
                                return Unit.INSTANCE;
                            }
                            // Resuming after exec: the activity saved in L$0 receives the session
                            // once control reaches the exported label.
                            exportActivity = (AudioEditorActivity) this.L$0;
                            ResultKt.throwOnFailure(result);
                            break exported;
                        }
                        // Resuming after probeFormat: its result is ignored, since the probe's
                        // effect is on the AudioMeta it was given.
                        ResultKt.throwOnFailure(result);
                        break metaLoaded;
                    }
                    // Resuming after copyMediaStoreToFile: the returned string becomes the meta's
                    // path, and control then falls through to the format check, exactly as in an
                    // uninterrupted run.
                    audioMeta = (AudioMeta) this.L$0;
                    ResultKt.throwOnFailure(result);
                    audioMeta.setPath((String) result);
                } else {
                    ResultKt.throwOnFailure(result);
                    // Only on API level 29 exactly is the source Uri first copied to a file, whose
                    // path replaces the meta's path. On other levels, or when audioMeta is null,
                    // the path is left as it is.
                    if (Build.VERSION.SDK_INT == 29) {
                        AudioEditorActivity editor = this.activity;
                        audioMeta = editor.audioMeta;
                        if (audioMeta != null) {
                            Uri sourceUri = Uri.parse(audioMeta.getUri());
                            // Kotlin's platform-type null check: it throws if Uri.parse gave null,
                            // so a null never reaches copyMediaStoreToFile.
                            Intrinsics.checkNotNullExpressionValue(sourceUri, EncodedStrings.getEncodedString(-3221451512L));
                            // Saved before the call so step 1 can set the path on the same
                            // AudioMeta after resuming.
                            this.L$0 = audioMeta;
                            this.label = 1;
                            result = editor.copyMediaStoreToFile(sourceUri, this);
                            // If the copy finished without suspending, the path is set here
                            // directly and label stays 1, which is harmless because no resume
                            // follows.
                            if (result == label) {
                                return label;
                            }
                            audioMeta.setPath((String) result);
                        }
                    }
                }
                AudioMeta currentMeta = this.activity.audioMeta;
                // Probing runs unless the meta already has both a format and a MIME type; a null
                // audioMeta also leads to probing, with a null path and a null target.
                if ((currentMeta != null ? currentMeta.getFormat() : null) != null) {
                    AudioMeta mimeMeta = this.activity.audioMeta;
                    if ((mimeMeta != null ? mimeMeta.getMimeType() : null) != null) {
                        break metaLoaded;
                    }
                }
                AudioEditorActivity editor = this.activity;
                AudioMeta pathMeta = editor.audioMeta;
                String path = pathMeta != null ? pathMeta.getPath() : null;
                AudioMeta loadTarget = this.activity.audioMeta;
                // Nothing needs to be restored after the probe, so the slot is cleared before
                // suspending.
                this.L$0 = null;
                this.label = 2;
                if (editor.probeFormat(path, loadTarget, this) == label) {
                    return label;
                }
            }
            AudioEditorActivity editor = this.activity;
            // Copies the probed or stored format into the controller's extension, which is then
            // used as the output file's extension; this is skipped when there is no controller.
            AudioWaveformDecoder controller = editor.controller;
            if (controller != null) {
                AudioMeta formatMeta = editor.audioMeta;
                controller.extension = formatMeta != null ? formatMeta.getFormat() : null;
            }
            AudioEditorActivity pathOwner = this.activity;
            AudioModel model = pathOwner.audioModel;
            // audioModel behaves as a Kotlin lateinit property. Every read is checked again, and a
            // null value throws UninitializedPropertyAccessException, which ends the coroutine
            // with that exception.
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-102005699320L));
                throw null;
            }
            String fileName = model.getFileName();
            String suffix = EncodedStrings.getEncodedString(-149250339576L);
            AudioWaveformDecoder formatController = this.activity.controller;
            // The output path depends on the extension just copied to the controller, so this must
            // run after the format step; if either the controller or its extension is missing,
            // null is passed.
            pathOwner.audioPath = FileUtils.getOutputPath(fileName, suffix, formatController != null ? formatController.extension : null);
            EncodedStrings.getEncodedString(-179315110648L);
            EncodedStrings.getEncodedString(-265214456568L);
            String outputPath = this.activity.audioPath;
            // Properties for the analytics event sent just before the command runs; each trim mode
            // adds one entry.
            HashMap<String, String> map = new HashMap<>();
            // Collects FFmpeg arguments in order; build() later turns them into the single command
            // string given to exec.
            CommandBuilder args = new CommandBuilder();
            args.add(EncodedStrings.getEncodedString(-308164129528L));
            args.add(EncodedStrings.getEncodedString(-363998704376L));
            StringBuilder inputBuilder = new StringBuilder().append(EncodedStrings.getEncodedString(-376883606264L));
            AudioMeta inputMeta = this.activity.audioMeta;
            // The input argument is the meta's path placed between two fixed pieces of text. A
            // null audioMeta would put the text null in its place.
            args.add(inputBuilder.append(inputMeta != null ? inputMeta.getPath() : null).append(EncodedStrings.getEncodedString(-385473540856L)).toString());
            // Trim mode 1 passes the selection as a start value and a length, while mode 2 passes
            // start and end inside one argument. Any other mode adds no trim arguments, no filter
            // and no analytics entry.
            if (((AudioWaveEditorView) this.activity.findViewCached(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.waveView))
                    .getTrimMode() == 1) {
                args.add(EncodedStrings.getEncodedString(-394063475448L));
                // The start is divided by 1000 as a float. For example, a selection from 5000 to
                // 12500 gives 5.0 here, and the next value added is 7.5.
                args.add(String.valueOf(((AudioWaveEditorView) this.activity.findViewCached(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.waveView))
                        .getSelectionStart() / 1000.0F));
                args.add(EncodedStrings.getEncodedString(-411243344632L));
                args.add(String.valueOf((((AudioWaveEditorView) this.activity.findViewCached(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.waveView))
                        .getSelectionEnd()
                        - ((AudioWaveEditorView) this.activity.findViewCached(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.waveView))
                        .getSelectionStart()) / 1000.0F));
                AudioModel checkModel = this.activity.audioModel;
                if (checkModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-424128246520L));
                    throw null;
                }
                filters: {
                    // The filter argument is skipped only when the volume is exactly 1.0 and both
                    // fades are zero or less; any one change is enough to build it.
                    if (checkModel.getVolume() == 1.0F) {
                        AudioModel fadeInCheck = this.activity.audioModel;
                        if (fadeInCheck == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-471372886776L));
                            throw null;
                        }
                        if (fadeInCheck.getFadeIn() <= 0) {
                            AudioModel fadeOutCheck = this.activity.audioModel;
                            if (fadeOutCheck == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-518617527032L));
                                throw null;
                            }
                            if (fadeOutCheck.getFadeOut() <= 0) {
                                break filters;
                            }
                        }
                    }
                    // ArgHelper supplies the builder that the volume, fade-in and fade-out parts
                    // are appended to, in that fixed order.
                    StringBuilder filter = ArgHelper.startArgument(-565862167288L, args);
                    AudioModel volumeModel = this.activity.audioModel;
                    if (volumeModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-583042036472L));
                        throw null;
                    }
                    // The exact float comparison means that only a volume of exactly 1.0 is left
                    // out. A volume of 1.5, for example, appends the volume text followed by 1.5.
                    if (volumeModel.getVolume() != 1.0F) {
                        StringBuilder volumePart = new StringBuilder().append(EncodedStrings.getEncodedString(-630286676728L));
                        AudioModel volumeValueModel = this.activity.audioModel;
                        if (volumeValueModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-664646415096L));
                            throw null;
                        }
                        filter.append(volumePart.append(volumeValueModel.getVolume()).toString());
                    }
                    AudioModel fadeInModel = this.activity.audioModel;
                    if (fadeInModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-711891055352L));
                        throw null;
                    }
                    if (fadeInModel.getFadeIn() > 0) {
                        // A separator goes in only when something is already in the builder, so a
                        // fade that comes first starts without one.
                        if (filter.length() > 0) {
                            filter.append(EncodedStrings.getEncodedString(-759135695608L));
                        }
                        StringBuilder fadeInPart = new StringBuilder().append(EncodedStrings.getEncodedString(-767725630200L));
                        AudioModel fadeInValueModel = this.activity.audioModel;
                        if (fadeInValueModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-849330008824L));
                            throw null;
                        }
                        // The fade-in value is appended exactly as stored, with no conversion.
                        filter.append(fadeInPart.append(fadeInValueModel.getFadeIn()).toString());
                    }
                    AudioModel fadeOutModel = this.activity.audioModel;
                    if (fadeOutModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-896574649080L));
                        throw null;
                    }
                    if (fadeOutModel.getFadeOut() > 0) {
                        if (filter.length() > 0) {
                            filter.append(EncodedStrings.getEncodedString(-943819289336L));
                        }
                        AudioEditorActivity durationOwner = this.activity;
                        AudioMeta durationMeta = durationOwner.audioMeta;
                        // The total duration comes from the meta when there is one, or otherwise
                        // from the player view's current player. With neither, duration stays null
                        // and no fade-out part is added.
                        Long duration;
                        if (durationMeta != null) {
                            duration = Long.valueOf(durationMeta.getDuration());
                        } else {
                            Player player = ((PlayerView) durationOwner.findViewCached(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.playerView))
                                    .getPlayer();
                            if (player != null) {
                                duration = Long.valueOf(player.getDuration());
                            } else {
                                duration = null;
                            }
                        }
                        if (duration != null) {
                            AudioEditorActivity fadeOwner = this.activity;
                            duration.longValue();
                            StringBuilder fadeOutPart = new StringBuilder().append(EncodedStrings.getEncodedString(-952409223928L));
                            // The integer division truncates, so a duration of 59999 gives 59, and
                            // a 3 s fade-out then starts at 56.
                            long totalDuration = duration / 1000;
                            AudioModel fadeStartModel = fadeOwner.audioModel;
                            if (fadeStartModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-1012538766072L));
                                throw null;
                            }
                            // The fade-out starts at its own length before the end of the whole
                            // file, not before the end of the selection, in seconds as the fade is.
                            // For example, a 60000 ms duration with a 3 s fade gives a start of 57.
                            StringBuilder fadeOutStart = fadeOutPart.append(totalDuration - fadeStartModel.getFadeOut())
                                    .append(EncodedStrings.getEncodedString(-1059783406328L));
                            AudioModel fadeLengthModel = fadeOwner.audioModel;
                            if (fadeLengthModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-1076963275512L));
                                throw null;
                            }
                            filter.append(fadeOutStart.append(fadeLengthModel.getFadeOut()).toString());
                        }
                    }
                    // The finished filter string is added as a single argument right after the
                    // trim arguments.
                    args.add(filter.toString());
                }
                // Marks the analytics event with this trim mode's key and value.
                map.put(EncodedStrings.getEncodedString(-1124207915768L), EncodedStrings.getEncodedString(-1145682752248L));
            } else if (((AudioWaveEditorView) this.activity.findViewCached(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.waveView))
                    .getTrimMode() == 2) {
                // Mode 2 adds three fixed arguments before its selection argument.
                args.add(EncodedStrings.getEncodedString(-1167157588728L));
                args.add(EncodedStrings.getEncodedString(-1184337457912L));
                args.add(EncodedStrings.getEncodedString(-1201517327096L));
                // Unlike mode 1, this uses the selection end itself, not a length. For example, a
                // selection from 2000 to 4500 embeds 2.0 and 4.5, each between fixed pieces of
                // text.
                args.add(EncodedStrings.getEncodedString(-1270236803832L)
                        + String.valueOf(((AudioWaveEditorView) this.activity.findViewCached(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.waveView))
                        .getSelectionStart() / 1000.0F) + EncodedStrings.getEncodedString(-1338956280568L) + EncodedStrings.getEncodedString(-1454920397560L)
                        + String.valueOf(((AudioWaveEditorView) this.activity.findViewCached(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.waveView))
                        .getSelectionEnd() / 1000.0F) + EncodedStrings.getEncodedString(-1532229808888L));
                // Two more fixed arguments follow the selection in this mode, before the same
                // volume and fade checks as mode 1.
                args.add(EncodedStrings.getEncodedString(-1772747977464L));
                args.add(EncodedStrings.getEncodedString(-1794222813944L));
                AudioModel checkModel = this.activity.audioModel;
                if (checkModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-1811402683128L));
                    throw null;
                }
                filters: {
                    if (checkModel.getVolume() == 1.0F) {
                        AudioModel fadeInCheck = this.activity.audioModel;
                        if (fadeInCheck == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-1858647323384L));
                            throw null;
                        }
                        if (fadeInCheck.getFadeIn() <= 0) {
                            AudioModel fadeOutCheck = this.activity.audioModel;
                            if (fadeOutCheck == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-1905891963640L));
                                throw null;
                            }
                            if (fadeOutCheck.getFadeOut() <= 0) {
                                break filters;
                            }
                        }
                    }
                    // Built the same way as in mode 1, including the fade-out start taken from the
                    // whole duration.
                    StringBuilder filter = ArgHelper.startArgument(-1953136603896L, args);
                    AudioModel volumeModel = this.activity.audioModel;
                    if (volumeModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-1970316473080L));
                        throw null;
                    }
                    if (volumeModel.getVolume() != 1.0F) {
                        StringBuilder volumePart = new StringBuilder().append(EncodedStrings.getEncodedString(-2017561113336L));
                        AudioModel volumeValueModel = this.activity.audioModel;
                        if (volumeValueModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-2051920851704L));
                            throw null;
                        }
                        filter.append(volumePart.append(volumeValueModel.getVolume()).toString());
                    }
                    AudioModel fadeInModel = this.activity.audioModel;
                    if (fadeInModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-2099165491960L));
                        throw null;
                    }
                    if (fadeInModel.getFadeIn() > 0) {
                        if (filter.length() > 0) {
                            filter.append(EncodedStrings.getEncodedString(-2146410132216L));
                        }
                        StringBuilder fadeInPart = new StringBuilder().append(EncodedStrings.getEncodedString(-2155000066808L));
                        AudioModel fadeInValueModel = this.activity.audioModel;
                        if (fadeInValueModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-2236604445432L));
                            throw null;
                        }
                        filter.append(fadeInPart.append(fadeInValueModel.getFadeIn()).toString());
                    }
                    AudioModel fadeOutModel = this.activity.audioModel;
                    if (fadeOutModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-2283849085688L));
                        throw null;
                    }
                    if (fadeOutModel.getFadeOut() > 0) {
                        if (filter.length() > 0) {
                            filter.append(EncodedStrings.getEncodedString(-2331093725944L));
                        }
                        AudioEditorActivity durationOwner = this.activity;
                        AudioMeta durationMeta = durationOwner.audioMeta;
                        Long duration;
                        if (durationMeta != null) {
                            duration = Long.valueOf(durationMeta.getDuration());
                        } else {
                            Player player = ((PlayerView) durationOwner.findViewCached(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.playerView))
                                    .getPlayer();
                            if (player != null) {
                                duration = Long.valueOf(player.getDuration());
                            } else {
                                duration = null;
                            }
                        }
                        if (duration != null) {
                            AudioEditorActivity fadeOwner = this.activity;
                            duration.longValue();
                            StringBuilder fadeOutPart = new StringBuilder().append(EncodedStrings.getEncodedString(-2339683660536L));
                            // Truncating division again: the fade-out start is the whole-second
                            // duration minus the fade length.
                            long totalDuration = duration / 1000;
                            AudioModel fadeStartModel = fadeOwner.audioModel;
                            if (fadeStartModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-2399813202680L));
                                throw null;
                            }
                            StringBuilder fadeOutStart = fadeOutPart.append(totalDuration - fadeStartModel.getFadeOut())
                                    .append(EncodedStrings.getEncodedString(-2447057842936L));
                            AudioModel fadeLengthModel = fadeOwner.audioModel;
                            if (fadeLengthModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-2464237712120L));
                                throw null;
                            }
                            filter.append(fadeOutStart.append(fadeLengthModel.getFadeOut()).toString());
                        }
                    }
                    args.add(filter.toString());
                }
                // Records mode 2's own key and value for the analytics event.
                map.put(EncodedStrings.getEncodedString(-2511482352376L), EncodedStrings.getEncodedString(-2532957188856L));
            }
            // Output settings follow in a fixed order for every trim mode: frequency, two fixed
            // arguments, then quality or bitrate, then tags.
            args.add(EncodedStrings.getEncodedString(-2563021959928L));
            AudioModel frequencyModel = this.activity.audioModel;
            if (frequencyModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-2580201829112L));
                throw null;
            }
            // The frequency is passed exactly as the model returns it.
            args.add(frequencyModel.getFrequency());
            args.add(EncodedStrings.getEncodedString(-2627446469368L));
            args.add(EncodedStrings.getEncodedString(-2644626338552L));
            AudioModel qualityModel = this.activity.audioModel;
            if (qualityModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-2653216273144L));
                throw null;
            }
            // Quality 2 and quality 0 each add their own fixed pair. Any other quality uses the
            // model's bitrate string.
            if (qualityModel.getQuality() == 2) {
                args.add(EncodedStrings.getEncodedString(-2700460913400L));
                args.add(EncodedStrings.getEncodedString(-2721935749880L));
            } else {
                AudioModel lowQualityModel = this.activity.audioModel;
                if (lowQualityModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-2743410586360L));
                    throw null;
                }
                if (lowQualityModel.getQuality() == 0) {
                    args.add(EncodedStrings.getEncodedString(-2790655226616L));
                    args.add(EncodedStrings.getEncodedString(-2833604899576L));
                } else {
                    AudioModel bitrateModel = this.activity.audioModel;
                    if (bitrateModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-2842194834168L));
                        throw null;
                    }
                    String bitrate = bitrateModel.getBitrate();
                    Intrinsics.checkNotNullExpressionValue(bitrate, EncodedStrings.getEncodedString(-2889439474424L));
                    // A bitrate containing a certain text becomes one built argument: the bitrate
                    // with a piece of text replaced, followed by k.
                    if (bitrate.contains(EncodedStrings.getEncodedString(-2971043853048L))) {
                        StringBuilder bitrateBuilder = ArgHelper.startArgument(-2988223722232L, args);
                        AudioModel vbrModel = this.activity.audioModel;
                        if (vbrModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-3009698558712L));
                            throw null;
                        }
                        String bitrateValue = vbrModel.getBitrate();
                        Intrinsics.checkNotNullExpressionValue(bitrateValue, EncodedStrings.getEncodedString(-3056943198968L));
                        // The replaced string with k appended is added as one argument after the
                        // builder's prefix.
                        args.add(bitrateBuilder.append(bitrateValue.replace(EncodedStrings.getEncodedString(-3138547577592L), EncodedStrings.getEncodedString(-3160022414072L))).append('k')
                                .toString());
                    } else {
                        // Otherwise one fixed argument is added, followed by a value chosen from
                        // the cleaned bitrate key.
                        args.add(EncodedStrings.getEncodedString(-3164317381368L));
                        AudioModel presetModel = this.activity.audioModel;
                        if (presetModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-3207267054328L));
                            throw null;
                        }
                        String bitrateValue = presetModel.getBitrate();
                        Intrinsics.checkNotNullExpressionValue(bitrateValue, EncodedStrings.getEncodedString(-3254511694584L));
                        String bitrateKey = bitrateValue.replace(EncodedStrings.getEncodedString(-3336116073208L), EncodedStrings.getEncodedString(-3357590909688L));
                        // The switch picks a case by hash code and then checks with equals. A
                        // matching hash whose string differs adds the same argument as the
                        // default, so every key adds exactly one value.
                        switch (bitrateKey.hashCode()) {
                            case 1789:
                                {
                                    if (!bitrateKey.equals(EncodedStrings.getEncodedString(-3430605353720L))) {
                                        args.add(EncodedStrings.getEncodedString(-3486439928568L));
                                        break;
                                    }
                                    args.add(EncodedStrings.getEncodedString(-3477849993976L));
                                    break;
                                }
                            case 48723:
                                {
                                    if (!bitrateKey.equals(EncodedStrings.getEncodedString(-3396245615352L))) {
                                        args.add(EncodedStrings.getEncodedString(-3486439928568L));
                                        break;
                                    }
                                    args.add(EncodedStrings.getEncodedString(-3469260059384L));
                                    break;
                                }
                            case 48816:
                                {
                                    if (!bitrateKey.equals(EncodedStrings.getEncodedString(-3361885876984L))) {
                                        args.add(EncodedStrings.getEncodedString(-3486439928568L));
                                        break;
                                    }
                                    args.add(EncodedStrings.getEncodedString(-3460670124792L));
                                    break;
                                }
                            case 48904:
                                {
                                    if (!bitrateKey.equals(EncodedStrings.getEncodedString(-3413425484536L))) {
                                        args.add(EncodedStrings.getEncodedString(-3486439928568L));
                                        break;
                                    }
                                    args.add(EncodedStrings.getEncodedString(-3452080190200L));
                                    break;
                                }
                            case 49715:
                                {
                                    if (!bitrateKey.equals(EncodedStrings.getEncodedString(-3379065746168L))) {
                                        args.add(EncodedStrings.getEncodedString(-3486439928568L));
                                        break;
                                    }
                                    args.add(EncodedStrings.getEncodedString(-3443490255608L));
                                    break;
                                }
                            default:
                                {
                                    args.add(EncodedStrings.getEncodedString(-3486439928568L));
                                    break;
                                }
                        }
                    }
                }
            }
            AudioModel artistModel = this.activity.audioModel;
            if (artistModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-3495029863160L));
                throw null;
            }
            String artist = artistModel.getArtist();
            // Each tag (artist, album and genre) is added only when it is non-null and not blank,
            // so empty tags leave no argument at all.
            if (artist != null && !StringsKt.isBlank(artist)) {
                StringBuilder artistArg = ArgHelper.startArgument(-3542274503416L, args).append(EncodedStrings.getEncodedString(-3585224176376L));
                StringBuilder artistValue = new StringBuilder().append(EncodedStrings.getEncodedString(-3619583914744L));
                AudioModel artistValueModel = this.activity.audioModel;
                if (artistValueModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-3628173849336L));
                    throw null;
                }
                // The tag argument is the builder's prefix, then a fixed key text, then the value
                // wrapped between two fixed pieces of text.
                args.add(artistArg.append((Object) artistValue.append(artistValueModel.getArtist()).append(EncodedStrings.getEncodedString(-3675418489592L)))
                        .toString());
            }
            AudioModel albumModel = this.activity.audioModel;
            if (albumModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-3684008424184L));
                throw null;
            }
            String album = albumModel.getAlbum();
            if (album != null && !StringsKt.isBlank(album)) {
                StringBuilder albumArg = ArgHelper.startArgument(-3731253064440L, args).append(EncodedStrings.getEncodedString(-3774202737400L));
                StringBuilder albumValue = new StringBuilder().append(EncodedStrings.getEncodedString(-3804267508472L));
                AudioModel albumValueModel = this.activity.audioModel;
                if (albumValueModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-3812857443064L));
                    throw null;
                }
                args.add(albumArg.append((Object) albumValue.append(albumValueModel.getAlbum()).append(EncodedStrings.getEncodedString(-3860102083320L)))
                        .toString());
            }
            AudioModel genreModel = this.activity.audioModel;
            if (genreModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-3868692017912L));
                throw null;
            }
            String genre = genreModel.getGenre();
            if (genre != null && !StringsKt.isBlank(genre)) {
                StringBuilder genreArg = ArgHelper.startArgument(-3915936658168L, args).append(EncodedStrings.getEncodedString(-3958886331128L));
                StringBuilder genreValue = new StringBuilder().append(EncodedStrings.getEncodedString(-3988951102200L));
                AudioModel genreValueModel = this.activity.audioModel;
                if (genreValueModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-3997541036792L));
                    throw null;
                }
                args.add(genreArg.append((Object) genreValue.append(genreValueModel.getGenre()).append(EncodedStrings.getEncodedString(-4044785677048L)))
                        .toString());
            }
            // The output path, placed between two fixed pieces of text, is always the last
            // argument.
            args.add(EncodedStrings.getEncodedString(-4053375611640L) + this.activity.audioPath + EncodedStrings.getEncodedString(-4061965546232L));
            // The same event name source and property map go to both EventLogger and Analytics,
            // before the command starts.
            EventLogger.logEvent(EncodedStrings.getEncodedString(-4070555480824L), map);
            Analytics.trackEvent(EncodedStrings.getEncodedString(-4130685022968L), map);
            // Throws NullPointerException if the activity is null, before any logging callback is
            // installed.
            Objects.requireNonNull(this.activity);
            // Installed before exec so the run's log output is routed to the activity.
            this.activity.installLogCallback();
            exportActivity = this.activity;
            String command = args.build();
            // Kotlin's platform-type check: a null command throws here instead of reaching exec.
            Intrinsics.checkNotNullExpressionValue(command, EncodedStrings.getEncodedString(-4190814565112L));
            // The activity is kept so that, on resume at step 3, the session is stored on the same
            // instance.
            this.L$0 = exportActivity;
            this.label = 3;
            Object session = exportActivity.exec(command, this);
            if (session == label) {
                return label;
            }
            result = session;
        }
        // The session is stored on the activity, and success is then judged from its return code.
        // A null session also gives a null return code for the check.
        exportActivity.exportState = (FFmpegSession) result;
        FFmpegSession exportResult = this.activity.exportState;
        if (!ReturnCode.isSuccess(exportResult != null ? exportResult.getReturnCode() : null)) {
            EncodedStrings.getEncodedString(-4663260967672L);
            // The failure message is formatted from a fixed pattern with three values: the
            // session's state, its return code and its failure stack trace.
            String errorFormat = EncodedStrings.getEncodedString(-4749160313592L);
            Object[] formatArgs = new Object[3];
            FFmpegSession failed = this.activity.exportState;
            formatArgs[0] = failed != null ? failed.getState() : null;
            formatArgs[1] = failed != null ? failed.getReturnCode() : null;
            formatArgs[2] = failed != null ? failed.getFailStackTrace() : noValue;
            // The activity handles the failure through its progress fragment. The coroutine does
            // not finish the activity or open ResultActivity on this path.
            this.activity.reportFailure(this.activity.progressFragment, "AudioEditorCutCoroutine", String.format(errorFormat, formatArgs));
        } else {
            EncodedStrings.getEncodedString(-4315368616696L);
            EncodedStrings.getEncodedString(-4401267962616L);
            // Below API level 29, the output file is scanned in place and its file Uri is shared.
            // From 29 onward, it is copied into the media store.
            if (Build.VERSION.SDK_INT < 29) {
                AudioEditorActivity editor = this.activity;
                FileUtils.scanFile(editor, editor.audioPath);
                uri = Uri.fromFile(new File(this.activity.audioPath));
            } else {
                AudioEditorActivity editor = this.activity;
                String sourcePath = editor.audioPath;
                // The output path, the meta's MIME type and the model's file name must all be
                // present for the copy; a missing one throws here.
                Intrinsics.checkNotNull(sourcePath);
                String folder = EncodedStrings.getEncodedString(-4482872341240L);
                AudioMeta mimeMeta = this.activity.audioMeta;
                String mimeType;
                if (mimeMeta != null) {
                    mimeType = mimeMeta.getMimeType();
                } else {
                    mimeType = null;
                }
                Intrinsics.checkNotNull(mimeType);
                AudioModel model = this.activity.audioModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.getEncodedString(-4512937112312L));
                    throw null;
                }
                String fileName = model.getFileName();
                Intrinsics.checkNotNullExpressionValue(fileName, EncodedStrings.getEncodedString(-4560181752568L));
                // Nothing is needed when resuming at step 4, so the slot is cleared before
                // suspending.
                this.L$0 = null;
                this.label = 4;
                result = editor.copyFileToMediaStore(sourcePath, folder, mimeType, fileName, this);
                if (result == label) {
                    return label;
                }
                // If the copy finished without suspending, its Uri is used directly here, and step
                // 4 is never entered.
                uri = (Uri) result;
            }
            // The Uri, turned into a string, is handed to ResultActivity, or null if no Uri came
            // back. The editor then finishes, so it is closed once the result screen starts.
            ResultActivity.start(this.activity, uri != null ? uri.toString() : noValue, EncodedStrings.getEncodedString(-4646081098488L), 8);
            this.activity.finish();
        }
        // Returned both after a reported failure and after a successful hand-off that did not
        // suspend at the final copy.
        return Unit.INSTANCE;
    }
}
