/*
 * invokeSuspend runs as a resumable step machine: step 0 is a fresh start, step 1 resumes after
 * copyMediaStoreToFile, and step 2 resumes after exec. pendingValue and activityRef carry what
 * each resumption needs. Control then joins one path: it builds the cut command from the track's
 * path and the millisecond range converted to seconds, runs it through the activity, and stores
 * the FFmpegSession on the activity. On success the old track, its player and its loudness
 * enhancer are replaced by a new track and a prepared player; on failure the session details are
 * logged. The progress dialog is dismissed on both outcomes.
 */
package unnamed;

import unnamed.CommandBuilder;
import unnamed.FileUtils;

import com.google.android.exoplayer2.DefaultRenderersFactory;









import com.arthenica.ffmpegkit.FFmpegSession;
import com.google.android.exoplayer2.ExoPlayer;

import com.arthenica.ffmpegkit.ReturnCode;
import com.google.android.exoplayer2.MediaItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.MixActivity;
import video.mp3.converter.ui.widget.MixView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

// Suspend body of MixActivity's trim: runs a cut command for the chosen range and replaces the
// track and its player with the result.
@DebugMetadata(c = "video.mp3.converter.ui.MixActivity$trim$1", f = "MixActivity.kt", l = {400, 415}, m = "invokeSuspend")
public final class TrimAudioCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final AudioMeta meta;
  public final MixActivity activity;
  // Range bounds in milliseconds; the command receives the start and the length in seconds.
  public final long startMs;
  public final long endMs;

  // 0 before the first run, 1 while waiting for the media-store copy, 2 while waiting for the
  // command; any other value throws.
  public int step;
  // Holds the AudioMeta during step 1 and the output path during step 2, and both are restored on
  // resumption.
  public Object pendingValue;
  public MixActivity activityRef;

  public TrimAudioCoroutine(AudioMeta meta, MixActivity activity, long startMs, long endMs, Continuation<? super TrimAudioCoroutine> continuation) {
    // Arity 2 matches Function2; the continuation is the caller to resume when this body
    // completes.
    super(2, (Continuation) continuation);
    this.meta = meta;
    this.activity = activity;
    this.startMs = startMs;
    this.endMs = endMs;
  }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each new instance starts at step 0 with the same captured track, activity and range.
        return (Continuation<Unit>) (Continuation) new TrimAudioCoroutine(meta, activity, startMs, endMs, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        // Runs a new instance from step 0, so invoke never advances this lambda object's own step.
        return new TrimAudioCoroutine(meta, activity, startMs, endMs, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int step = this.step;
        MixActivity target;
        String outputPath;
        resume:
        {
            AudioMeta source;
            if (step != 0) {
                if (step != 1) {
                    if (step != 2) {
                        throw new IllegalStateException(EncodedStrings.decode(-37755983983352L));
                    }
                    target = this.activityRef;
                    outputPath = (String) this.pendingValue;
                    // Rethrows a failure from exec before the shared result handling.
                    ResultKt.throwOnFailure(result);
                    break resume;
                }
                source = (AudioMeta) this.pendingValue;
                ResultKt.throwOnFailure(result);
                // Resumed from the copy: the returned file path replaces the track's path before
                // the command is built.
                source.setPath((String) result);
            } else {
                ResultKt.throwOnFailure(result);
                // On API 29 the track's path is first resolved from its content URI.
                if (Build.VERSION.SDK_INT == 29) {
                    source = this.meta;
                    if (source != null) {
                        Uri uri = Uri.parse(source.getUri());
                        Intrinsics.checkNotNullExpressionValue(uri, EncodedStrings.decode(-36712306930424L));
                        this.pendingValue = source;
                        this.step = 1;
                        result = activity.copyMediaStoreToFile(uri, this);
                        // If the copy completes without suspending, the path is applied right away
                        // and step 1 is never resumed.
                        if (result == suspended) {
                            return suspended;
                        }
                        source.setPath((String) result);
                    }
                }
            }
            AudioMeta current = this.meta;
            // The extension is the text after the last dot of the current path, so /a/song.mp3
            // gives mp3. A path without a dot makes lastIndexOf return -1, and then the whole path
            // is used.
            outputPath = FileUtils.getOutputPath(current != null ? current.getName() : null, EncodedStrings.decode(-36806796210936L), current != null ? current.getPath().substring(current.getPath().lastIndexOf('.') + 1) : null);
            String tag = activity.logTag;
            EncodedStrings.decode(-36823976080120L);
            CommandBuilder args = new CommandBuilder();
            args.add(EncodedStrings.decode(-36871220720376L));
            args.add(EncodedStrings.decode(-36927055295224L));
            StringBuilder builder = new StringBuilder().append(EncodedStrings.decode(-36939940197112L));
            AudioMeta input = this.meta;
            args.add(builder.append(input != null ? input.getPath() : null).append(EncodedStrings.decode(-36948530131704L)).toString());
            args.add(EncodedStrings.decode(-36957120066296L));
            // Float seconds: startMs 1500 gives 1.5.
            args.add(String.valueOf(startMs / 1000.0F));
            args.add(EncodedStrings.decode(-36974299935480L));
            // This is the length, not the end: 1500 to 4500 ms gives 3.0.
            args.add(String.valueOf((endMs - startMs) / 1000.0F));
            args.add(EncodedStrings.decode(-36987184837368L) + outputPath + EncodedStrings.decode(-36995774771960L));
            Objects.requireNonNull(activity);
            activity.installLogCallback();
            target = activity;
            String command = args.build();
            Intrinsics.checkNotNullExpressionValue(command, EncodedStrings.decode(-37004364706552L));
            // Saved before exec so that a resumption at step 2 can restore the output path and
            // target.
            this.pendingValue = outputPath;
            this.activityRef = target;
            this.step = 2;
            result = target.exec(command, this);
            if (result == suspended) {
                return suspended;
            }
        }
        // target is the activity on both paths, so this sets the field read on the next line.
        target.ffmpegResult = (FFmpegSession) result;
        FFmpegSession session = activity.ffmpegResult;
        // ReturnCode.isSuccess is false for a null return code, so a missing session takes the
        // failure branch.
        if (ReturnCode.isSuccess(session != null ? session.getReturnCode() : null)) {
            String tag = activity.logTag;
            EncodedStrings.decode(-37214818104056L);
            AudioMeta trimmed = new AudioMeta();
            // The current time in milliseconds becomes the new track's id and its key in the
            // players map.
            trimmed.setId(System.currentTimeMillis());
            trimmed.setPath(outputPath);
            trimmed.setUri(Uri.fromFile(new File(outputPath)).toString());
            trimmed.setDuration(endMs - startMs);
            trimmed.setMimeType(EncodedStrings.decode(-37296422482680L));
            AudioMeta original = this.meta;
            trimmed.setName(original != null ? original.getName() : null);
            AudioMeta colorSource = this.meta;
            Integer color;
            if (colorSource != null) {
                color = Integer.valueOf(colorSource.getColor());
            } else {
                color = null;
            }
            // A null track gives a null color, and the check fails here.
            Intrinsics.checkNotNull(color);
            trimmed.setColor(color);
            trimmed.setVolume(1.0F);

            // Release the player and loudness effect of the replaced track.
            HashMap<Long, ExoPlayer> players = activity.players;
            // Removing by the old id and releasing only non-null entries handles a track that has
            // no player or enhancer.
            ExoPlayer oldPlayer = players.remove(Long.valueOf(this.meta.getId()));
            if (oldPlayer != null) {
                oldPlayer.release();
            }
            HashMap<Long, LoudnessEnhancer> enhancers = activity.enhancers;
            LoudnessEnhancer enhancer = enhancers.remove(Long.valueOf(this.meta.getId()));
            if (enhancer != null) {
                enhancer.release();
            }
            activity.audioList.remove(this.meta);
            activity.audioList.add(trimmed);

            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(activity);
            playerBuilder.setRenderersFactory(new DefaultRenderersFactory(activity));
            ExoPlayer player = playerBuilder.build();
            EncodedStrings.decode(-37343667122936L);
            // 0 is Player.REPEAT_MODE_OFF; the player is prepared but does not start by itself.
            player.setRepeatMode(0);
            player.setPlayWhenReady(false);
            player.setMediaItem(MediaItem.fromUri(Uri.parse(trimmed.getUri())));
            player.prepare();
            ((MixView) activity.findCachedView(R.id.mixView)).updateDuration();
            // Stored under the new id, since the old id's entry was removed above.
            activity.players.put(Long.valueOf(trimmed.getId()), player);

            // If the replaced track was the main one, the longest track becomes the main track.
            long mainId = activity.selectedId;
            if (mainId > 0L) {
                AudioMeta replaced = this.meta;
                if (replaced != null && mainId == replaced.getId()) {
                    AudioMeta longest = null;
                    // Only strictly longer tracks win, so ties keep the earlier entry: durations
                    // 3000, 5000, 5000 select the first 5000 track. An empty list sets selectedId
                    // to 0.
                    Iterator<AudioMeta> iterator = activity.audioList.iterator();
                    if (iterator.hasNext()) {
                        longest = iterator.next();
                        if (iterator.hasNext()) {
                            long duration = longest.getDuration();
                            do {
                                AudioMeta next = iterator.next();
                                long nextDuration = next.getDuration();
                                if (duration < nextDuration) {
                                    longest = next;
                                    duration = nextDuration;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    activity.selectedId = longest != null ? longest.getId() : 0L;
                    ExoPlayer mainPlayer = activity.players.get(Long.valueOf(activity.selectedId));
                    if (mainPlayer != null) {
                        // Only the new main player gets the listener that drives the play control
                        // and ticker.
                        mainPlayer.addListener(new TrimPlaybackListener(activity));
                    }
                }
            }
            DialogFragment fragment = activity.progressFragment;
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }
        } else {
            String tag = activity.logTag;
            String format = EncodedStrings.decode(-37562710455032L);
            Object[] formatArgs = new Object[3];
            FFmpegSession failed = activity.ffmpegResult;
            // The log line carries the session's state, return code and fail stack trace, or nulls
            // when there is no session.
            formatArgs[0] = failed != null ? failed.state : null;
            formatArgs[1] = failed != null ? failed.getReturnCode() : null;
            formatArgs[2] = failed != null ? failed.getFailStackTrace() : null;
            Log.e(tag, String.format(format, formatArgs));
            DialogFragment fragment = activity.progressFragment;
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }
        }
        return Unit.INSTANCE;
    }
}
