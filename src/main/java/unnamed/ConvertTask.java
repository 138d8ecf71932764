/*
 * Runs one audio conversion for a ConverterActivity as a resumable Kotlin coroutine body. It sets
 * the activity's output path and, on API 29, may first copy the selected source into a file. It
 * then waits for a format probe and builds an FFmpeg command from the activity's AudioModel:
 * frequency, quality or bitrate, a volume and fade filter, and artist, album and genre tags, with
 * the output path as the last argument. After logging the chosen quality and running the command,
 * it stores the FFmpegSession on the activity. On success it publishes the output, opens
 * ResultActivity and finishes the activity; otherwise it reports the failure.
 */
package unnamed;

import unnamed.ArgHelper;
import unnamed.CommandBuilder;
import unnamed.FileUtils;











import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.ui.PlayerView;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.google.android.exoplayer2.Player;
import com.microsoft.appcenter.analytics.Analytics;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ffmpeg.meta.AudioModel;
import video.mp3.converter.ffmpeg.meta.VideoMeta;
import video.mp3.converter.ui.ConverterActivity;
import video.mp3.converter.ui.ResultActivity;

/**
 * The body is a state machine: label names the point to resume at, 1 after the source copy, 2
 * after the probe, 3 after the command runs and 4 after copyFileToMediaStore. Each resume
 * re-enters invokeSuspend with the callee's value as $result.
 */
@DebugMetadata(c = "video.mp3.converter.ui.ConverterActivity$convert$1", f = "ConverterActivity.kt", l = {546, 548, 684, 688}, m = "invokeSuspend")
public final class ConvertTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Carries the one object needed after a suspension: the VideoMeta across the label 1 wait and
    // the ConverterActivity across the label 3 wait. It is set to null before the waits at labels
    // 2 and 4, which need nothing kept.
    public Object L$0;
    // Current resume point, 0 on a new instance; any value outside 0 to 4 makes invokeSuspend
    // throw IllegalStateException.
    public int label;
    // The activity whose fields are read and written throughout; every instance made by create or
    // invoke reuses it.
    public final ConverterActivity converter;

    // The 2 is the lambda's arity, matching invoke's two arguments; np1 is the continuation
    // resumed when the body completes.
    public ConvertTask(ConverterActivity activity, Continuation<? super ConvertTask> np1) {
        super(2, (Continuation) np1);
        this.converter = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> np1) {
        // Each start gets a fresh instance, so label and L$0 begin at their defaults instead of
        // carrying over from an earlier run.
        return (Continuation<Unit>) (Continuation) new ConvertTask(this.converter, (Continuation) np1);
    }

    @Override
    public final Object invoke(Object mq1, Object p2) {
        // invoke does not reuse this instance: it builds a new one with the given completion and
        // runs it from label 0, with Unit as the first result.
        CoroutineScope scope = (CoroutineScope) mq1;
        Continuation completion = (Continuation) p2;
        return new ConvertTask(this.converter, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Returning this marker tells the caller the coroutine suspended. The callee later resumes
        // it by calling invokeSuspend again, with label already advanced.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int currentLabel = this.label;
        String noText = null;
        ConverterActivity activity;
        Uri uri;
        conversion: {
            preparation: {
                VideoMeta mediaFile;
                // A nonzero label means this call is a resume: each branch restores what it needs
                // and jumps to the step after its suspension. Label 0 runs from the start.
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        if (currentLabel != 2) {
                            if (currentLabel != 3) {
                                if (currentLabel != 4) {
                                    throw new IllegalStateException(EncodedStrings.decode(-20464445649656L));
                                }
                                // Resume at label 4: throwOnFailure rethrows if
                                // copyFileToMediaStore ended with an exception; otherwise $result
                                // is its Uri, and the rest repeats the success ending further
                                // down.
                                ResultKt.throwOnFailure($result);
                                uri = (Uri) $result;
                                ResultActivity.start(this.converter, uri != null ? uri.toString() : noText, EncodedStrings.decode(-20142323102456L), 8);
                                this.converter.finish();
                                return Unit.INSTANCE;
                            }
                            // Resume at label 3: $result is the FFmpegSession from exec, so break
                            // conversion skips command building and goes straight to storing the
                            // session on the restored activity.
                            activity = (ConverterActivity) this.L$0;
                            ResultKt.throwOnFailure($result);
                            break conversion;
                        }
                        // Resume at label 2: the probe's value is not read, and break preparation
                        // goes on to command building.
                        ResultKt.throwOnFailure($result);
                        break preparation;
                    }
                    // Resume at label 1: $result is the path string from copyMediaStoreToFile. It
                    // is stored on the restored VideoMeta before falling through to the probe, the
                    // same as when the copy returns without suspending.
                    mediaFile = (VideoMeta) this.L$0;
                    ResultKt.throwOnFailure($result);
                    mediaFile.setFilePath((String) $result);
                } else {
                    ResultKt.throwOnFailure($result);
                    AudioModel model = converter.audioModel;
                    // audioModel is read like a lateinit property: every read in this method
                    // checks for null and throws UninitializedPropertyAccessException. An activity
                    // that never set it therefore fails here, before any file work starts.
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-16590385148664L));
                        throw null;
                    }
                    String fileName = model.getFileName();
                    String pathPart = EncodedStrings.decode(-16637629788920L);
                    AudioModel model1 = this.converter.audioModel;
                    if (model1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-16680579461880L));
                        throw null;
                    }
                    // The output path is set once here from the file name, a constant part and the
                    // format. Later steps reuse it for the output argument and for publishing.
                    converter.outputPath = FileUtils.getOutputPath(fileName, pathPart, model1.getFormat());
                    // The copy happens only when SDK_INT is exactly 29, isRunning is false and
                    // mediaFile is set. In every other case the probe and the command use the path
                    // mediaFile already holds.
                    if (Build.VERSION.SDK_INT == 29) {
                        ConverterActivity converter1 = this.converter;
                        if (!converter1.isRunning) {
                            mediaFile = converter1.mediaFile;
                            if (mediaFile != null) {
                                Uri sourceUri = Uri.parse(mediaFile.uriString);
                                Intrinsics.checkNotNullExpressionValue(sourceUri, EncodedStrings.decode(-16727824102136L));
                                // mediaFile must be saved before the call, because a suspension
                                // returns out of this method and only L$0 survives until the label
                                // 1 resume.
                                this.L$0 = mediaFile;
                                this.label = 1;
                                $result = converter1.copyMediaStoreToFile(sourceUri, this);
                                if ($result == suspended) {
                                    return suspended;
                                }
                                mediaFile.setFilePath((String) $result);
                            }
                        }
                    }
                }
                // A null mediaFile gives a null path to probeFormat, and the same missing file
                // later puts the text "null" into the input argument.
                VideoMeta file = converter.mediaFile;
                String localPath = file != null ? file.getFilePath() : null;
                AudioMeta meta = converter.audioMeta;
                // Nothing is kept across the probe wait, so L$0 is cleared; a resume at label 2
                // goes straight to command building.
                this.L$0 = null;
                this.label = 2;
                if (converter.probeFormat(localPath, meta, this) == suspended) {
                    return suspended;
                }
            }
            EncodedStrings.decode(-16826608349944L);
            AudioModel model = this.converter.audioModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-16860968088312L));
                throw null;
            }
            model.toString();
            // Arguments are added to builders in the order below and turned into one command by
            // build(). The input comes first, and the output argument is added last, just before
            // execution.
            CommandBuilder builders = new CommandBuilder();
            builders.add(EncodedStrings.decode(-16908212728568L));
            builders.add(EncodedStrings.decode(-16964047303416L));
            // StringBuilder.append of a null String writes "null", so a missing media file yields
            // an input argument with that text rather than an exception.
            StringBuilder builder = new StringBuilder().append(EncodedStrings.decode(-16976932205304L));
            VideoMeta file = this.converter.mediaFile;
            builders.add(builder.append(file != null ? file.getFilePath() : null).append(EncodedStrings.decode(-16985522139896L)).toString());
            builders.add(EncodedStrings.decode(-16994112074488L));
            builders.add(EncodedStrings.decode(-17011291943672L));
            builders.add(EncodedStrings.decode(-17045651682040L));
            builders.add(EncodedStrings.decode(-17092896322296L));
            AudioModel model1 = this.converter.audioModel;
            if (model1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-17110076191480L));
                throw null;
            }
            // The model's frequency is passed through as given, with no check on its value.
            builders.add(model1.getFrequency());
            builders.add(EncodedStrings.decode(-17157320831736L));
            builders.add(EncodedStrings.decode(-17174500700920L));
            AudioModel model2 = this.converter.audioModel;
            if (model2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-17183090635512L));
                throw null;
            }
            // Quality picks the rate settings: 2 and 0 each add a fixed pair of arguments. Any
            // other value falls through to the bitrate string, which is checked against a pattern
            // first.
            if (model2.getQuality() == 2) {
                builders.add(EncodedStrings.decode(-17230335275768L));
                builders.add(EncodedStrings.decode(-17251810112248L));
            } else {
                AudioModel model3 = this.converter.audioModel;
                if (model3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-17273284948728L));
                    throw null;
                }
                if (model3.getQuality() == 0) {
                    builders.add(EncodedStrings.decode(-17320529588984L));
                    builders.add(EncodedStrings.decode(-17363479261944L));
                } else {
                    AudioModel model4 = this.converter.audioModel;
                    if (model4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-17372069196536L));
                        throw null;
                    }
                    String bitrate = model4.getBitrate();
                    Intrinsics.checkNotNullExpressionValue(bitrate, EncodedStrings.decode(-17419313836792L));
                    if (Pattern.matches(EncodedStrings.decode(-17500918215416L), bitrate)) {
                        // When the bitrate matches the pattern, one argument is started with
                        // ArgHelper.startArgument and filled with the bitrate after a text
                        // replacement, followed by the letter k.
                        StringBuilder builder1 = ArgHelper.startArgument(-17518098084600L, builders);
                        AudioModel model5 = this.converter.audioModel;
                        if (model5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-17539572921080L));
                            throw null;
                        }
                        String bitrate1 = model5.getBitrate();
                        Intrinsics.checkNotNullExpressionValue(bitrate1, EncodedStrings.decode(-17586817561336L));
                        builders.add(builder1.append(bitrate1.replace(EncodedStrings.decode(-17668421939960L), EncodedStrings.decode(-17689896776440L)))
                                .append('k').toString());
                    } else {
                        // For a non-matching bitrate a fixed argument is added, and the replaced
                        // bitrate is then mapped to one of five fixed values.
                        builders.add(EncodedStrings.decode(-17694191743736L));
                        AudioModel model5 = this.converter.audioModel;
                        if (model5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-17737141416696L));
                            throw null;
                        }
                        String bitrate1 = model5.getBitrate();
                        Intrinsics.checkNotNullExpressionValue(bitrate1, EncodedStrings.decode(-17784386056952L));
                        String bitrateValue = bitrate1.replace(EncodedStrings.decode(-17865990435576L), EncodedStrings.decode(-17887465272056L));
                        // The switch on hashCode narrows the value to one candidate and equals
                        // confirms it. A string that shares a listed hash but has other text, and
                        // any unlisted value, both get the same fallback argument as default, so
                        // exactly one argument is added on every path.
                        switch (bitrateValue.hashCode()) {
                            case 1789:
                                if (!bitrateValue.equals(EncodedStrings.decode(-17960479716088L))) {
                                    builders.add(EncodedStrings.decode(-18016314290936L));
                                    break;
                                }
                                builders.add(EncodedStrings.decode(-18007724356344L));
                                break;
                            case 48723:
                                if (!bitrateValue.equals(EncodedStrings.decode(-17926119977720L))) {
                                    builders.add(EncodedStrings.decode(-18016314290936L));
                                    break;
                                }
                                builders.add(EncodedStrings.decode(-17999134421752L));
                                break;
                            case 48816:
                                if (!bitrateValue.equals(EncodedStrings.decode(-17891760239352L))) {
                                    builders.add(EncodedStrings.decode(-18016314290936L));
                                    break;
                                }
                                builders.add(EncodedStrings.decode(-17990544487160L));
                                break;
                            case 48904:
                                if (!bitrateValue.equals(EncodedStrings.decode(-17943299846904L))) {
                                    builders.add(EncodedStrings.decode(-18016314290936L));
                                    break;
                                }
                                builders.add(EncodedStrings.decode(-17981954552568L));
                                break;
                            case 49715:
                                if (!bitrateValue.equals(EncodedStrings.decode(-17908940108536L))) {
                                    builders.add(EncodedStrings.decode(-18016314290936L));
                                    break;
                                }
                                builders.add(EncodedStrings.decode(-17973364617976L));
                                break;
                            default:
                                builders.add(EncodedStrings.decode(-18016314290936L));
                                break;
                        }
                    }
                }
            }
            // Analytics payload: one entry chosen by quality 0, 1 or 2; any other quality sends an
            // empty map to both loggers.
            HashMap<String, String> map = new HashMap<>();
            AudioModel model3 = this.converter.audioModel;
            if (model3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-18024904225528L));
                throw null;
            }
            switch (model3.getQuality()) {
                case 0:
                    map.put(EncodedStrings.decode(-18072148865784L), EncodedStrings.decode(-18106508604152L));
                    break;
                case 1:
                    map.put(EncodedStrings.decode(-18136573375224L), EncodedStrings.decode(-18170933113592L));
                    break;
                case 2:
                    map.put(EncodedStrings.decode(-18192407950072L), EncodedStrings.decode(-18226767688440L));
                    break;
            }
            AudioModel model4 = this.converter.audioModel;
            if (model4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-18252537492216L));
                throw null;
            }
            // Float equality is exact: any volume that is not exactly 1.0F, such as 0.99F, adds
            // the filter argument and a volume part.
            filters: {
                // The filter argument is only added when volume or fades differ from the defaults.
                if (model4.getVolume() == 1.0F) {
                    AudioModel model5 = this.converter.audioModel;
                    if (model5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-18299782132472L));
                        throw null;
                    }
                    if (model5.getFadeIn() <= 0) {
                        AudioModel model6 = this.converter.audioModel;
                        if (model6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-18347026772728L));
                            throw null;
                        }
                        if (model6.getFadeOut() <= 0) {
                            break filters;
                        }
                    }
                }
                // Parts go into this one builder in the order volume, fade-in, fade-out, and the
                // whole builder is added to builders as a single argument at the end of the block.
                StringBuilder builder1 = ArgHelper.startArgument(-18394271412984L, builders);
                AudioModel model5 = this.converter.audioModel;
                if (model5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-18411451282168L));
                    throw null;
                }
                if (model5.getVolume() != 1.0F) {
                    StringBuilder builder2 = new StringBuilder().append(EncodedStrings.decode(-18458695922424L));
                    AudioModel model6 = this.converter.audioModel;
                    if (model6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-18493055660792L));
                        throw null;
                    }
                    builder1.append(builder2.append(model6.getVolume()).toString());
                }
                AudioModel model6 = this.converter.audioModel;
                if (model6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-18540300301048L));
                    throw null;
                }
                if (model6.getFadeIn() > 0) {
                    if (builder1.length() > 0) {
                        builder1.append(EncodedStrings.decode(-18587544941304L));
                    }
                    StringBuilder builder2 = new StringBuilder().append(EncodedStrings.decode(-18596134875896L));
                    AudioModel model7 = this.converter.audioModel;
                    if (model7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-18677739254520L));
                        throw null;
                    }
                    builder1.append(builder2.append(model7.getFadeIn()).toString());
                }
                AudioModel model7 = this.converter.audioModel;
                if (model7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-18724983894776L));
                    throw null;
                }
                if (model7.getFadeOut() > 0) {
                    if (builder1.length() > 0) {
                        builder1.append(EncodedStrings.decode(-18772228535032L));
                    }
                    // The fade-out start needs the media length. It comes from audioMeta's
                    // duration when audioMeta is set, otherwise from the player in the cached
                    // playerView; if that view has no player, the fade-out part is left out.
                    AudioMeta meta = converter.audioMeta;
                    Long totalDuration;
                    if (meta != null) {
                        long duration = meta.getDuration();
                        totalDuration = Long.valueOf(duration);
                    } else {
                        Player player = ((PlayerView) converter.findCachedViewById(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.playerView))
                                .getPlayer();
                        if (player != null) {
                            long duration = player.getDuration();
                            totalDuration = Long.valueOf(duration);
                        } else {
                            totalDuration = null;
                        }
                    }
                    if (totalDuration != null) {
                        ConverterActivity converter1 = this.converter;
                        totalDuration.longValue();
                        StringBuilder builder2 = new StringBuilder().append(EncodedStrings.decode(-18780818469624L));
                        // Integer division drops the milliseconds, so 200999 ms becomes 200
                        // seconds, and the start becomes 200 minus the fade-out length.
                        long durationValue = totalDuration / 1000;
                        AudioModel model8 = converter1.audioModel;
                        if (model8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-18840948011768L));
                            throw null;
                        }
                        // Fade-out starts at duration minus fade-out length, in seconds; for example,
                        // a duration of 200000 ms and a fade-out of 10 s give a start of 190 and a
                        // length of 10.
                        StringBuilder builder3 = builder2.append(durationValue - model8.getFadeOut())
                                .append(EncodedStrings.decode(-18888192652024L));
                        AudioModel model9 = converter1.audioModel;
                        if (model9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-18905372521208L));
                            throw null;
                        }
                        builder1.append(builder3.append(model9.getFadeOut()).toString());
                    }
                }
                builders.add(builder1.toString());
            }
            AudioModel model5 = this.converter.audioModel;
            if (model5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-18952617161464L));
                throw null;
            }
            // Artist, album and genre each add one argument only when the value is non-null and
            // not blank, so text made only of whitespace is left out. Each value is wrapped
            // between fixed strings after a fixed prefix.
            String artist = model5.getArtist();
            if (artist != null && !StringsKt.isBlank(artist)) {
                StringBuilder builder1 = ArgHelper.startArgument(-18999861801720L, builders).append(EncodedStrings.decode(-19042811474680L));
                StringBuilder builder2 = new StringBuilder().append(EncodedStrings.decode(-19077171213048L));
                AudioModel model6 = this.converter.audioModel;
                if (model6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-19085761147640L));
                    throw null;
                }
                builders.add(builder1.append((Object) builder2.append(model6.getArtist()).append(EncodedStrings.decode(-19133005787896L)))
                        .toString());
            }
            AudioModel model6 = this.converter.audioModel;
            if (model6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-19141595722488L));
                throw null;
            }
            String album = model6.getAlbum();
            if (album != null && !StringsKt.isBlank(album)) {
                StringBuilder builder1 = ArgHelper.startArgument(-19188840362744L, builders).append(EncodedStrings.decode(-19231790035704L));
                StringBuilder builder2 = new StringBuilder().append(EncodedStrings.decode(-19261854806776L));
                AudioModel model7 = this.converter.audioModel;
                if (model7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-19270444741368L));
                    throw null;
                }
                builders.add(builder1.append((Object) builder2.append(model7.getAlbum()).append(EncodedStrings.decode(-19317689381624L)))
                        .toString());
            }
            AudioModel model7 = this.converter.audioModel;
            if (model7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-19326279316216L));
                throw null;
            }
            String genre = model7.getGenre();
            if (genre != null && !StringsKt.isBlank(genre)) {
                StringBuilder builder1 = ArgHelper.startArgument(-19373523956472L, builders).append(EncodedStrings.decode(-19416473629432L));
                StringBuilder builder2 = new StringBuilder().append(EncodedStrings.decode(-19446538400504L));
                AudioModel model8 = this.converter.audioModel;
                if (model8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-19455128335096L));
                    throw null;
                }
                builders.add(builder1.append((Object) builder2.append(model8.getGenre()).append(EncodedStrings.decode(-19502372975352L)))
                        .toString());
            }
            // The same quality map goes both to EventLogger and to App Center Analytics, each
            // under the event name given here.
            EventLogger.logEvent(EncodedStrings.decode(-19510962909944L), map);
            Analytics.trackEvent(EncodedStrings.decode(-19575387419384L), map);
            Objects.requireNonNull(this.converter);
            // onConvertStart runs after logging and before the command is built and executed, so
            // its effects are in place before exec starts.
            this.converter.onConvertStart();
            // The output argument wraps outputPath between two fixed strings and comes after every
            // option above.
            builders.add(EncodedStrings.decode(-19639811928824L) + this.converter.outputPath + EncodedStrings.decode(-19648401863416L));
            activity = this.converter;
            String command = builders.build();
            Intrinsics.checkNotNullExpressionValue(command, EncodedStrings.decode(-19656991798008L));
            // The activity is kept in L$0 because exec may suspend; at the label 3 resume it is
            // restored and receives the session.
            this.L$0 = activity;
            this.label = 3;
            $result = activity.exec(command, this);
            if ($result == suspended) {
                return suspended;
            }
        }
        // Both the direct path and the label 3 resume arrive here with $result holding the
        // FFmpegSession.
        activity.exportState = (FFmpegSession) $result;
        FFmpegSession state = this.converter.exportState;
        // A non-empty path in the export state takes the failure branch, which closes the progress
        // overlay and logs and shows a message; otherwise the output is published.
        if (!ReturnCode.isSuccess(state != null ? state.getReturnCode() : null)) {
            // Failure branch, taken whenever ReturnCode.isSuccess is false for the stored
            // session's return code, or for null when no session is stored. The activity is not
            // finished on this path.
            EncodedStrings.decode(-20176682840824L);
            String failureFormat = EncodedStrings.decode(-20253992252152L);
            // The message arguments are the session state, the return code and the failure stack
            // trace, each null when no session is stored.
            Object[] formatArgs = new Object[3];
            FFmpegSession failedState = this.converter.exportState;
            formatArgs[0] = failedState != null ? failedState.getState() : null;
            formatArgs[1] = failedState != null ? failedState.getReturnCode() : null;
            formatArgs[2] = failedState != null ? failedState.getFailStackTrace() : noText;
            // reportFailure gets the progress fragment, a fixed tag and the formatted message.
            this.converter.reportFailure(this.converter.progressFragment, "ConvertTask", String.format(failureFormat, formatArgs));
        } else {
            EncodedStrings.decode(-19781545849592L);
            EncodedStrings.decode(-19858855260920L);
            // Below API 29 the output is passed to scanFile and its file Uri is used directly.
            // From 29 on, the file goes to copyFileToMediaStore, which may suspend and resume at
            // label 4.
            if (Build.VERSION.SDK_INT < 29) {
                FileUtils.scanFile(converter, converter.outputPath);
                uri = Uri.fromFile(new File(this.converter.outputPath));
            } else {
                String outputPath = converter.outputPath;
                Intrinsics.checkNotNull(outputPath);
                String destination = EncodedStrings.decode(-19918984803064L);
                String contentType = EncodedStrings.decode(-19961934476024L);
                AudioModel model = this.converter.audioModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-20009179116280L));
                    throw null;
                }
                String fileName = model.getFileName();
                Intrinsics.checkNotNullExpressionValue(fileName, EncodedStrings.decode(-20056423756536L));
                // Nothing has to survive this wait: the label 4 resume reads the Uri from $result
                // and the activity from the field.
                this.L$0 = null;
                this.label = 4;
                $result = converter.copyFileToMediaStore(outputPath, destination, contentType, fileName, this);
                if ($result == suspended) {
                    return suspended;
                }
                uri = (Uri) $result;
            }
            // A null Uri passes null as the location. In both publishing paths the result screen
            // is started and then the activity is finished.
            ResultActivity.start(this.converter, uri != null ? uri.toString() : noText, EncodedStrings.decode(-20142323102456L), 8);
            this.converter.finish();
        }
        return Unit.INSTANCE;
    }
}
