/*
 * Runs cover extraction for ExtractCoverActivity as a resumable coroutine. When the media URI
 * passes UriUtils.isNotEmpty, the URI string is first replaced by the result of
 * copyMediaStoreToFile. Next an FFmpeg command is built from the selected time, that URI and a new
 * output path, and run through exec. The resulting session then decides whether the output path is
 * returned as the activity result or the failure is reported.
 */
package unnamed;

import android.app.Activity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.text.Format;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import video.mp3.converter.ffmpeg.meta.VideoMeta;
import video.mp3.converter.ui.ExtractCoverActivity;

/**
 * State machine for a suspend block. label 0 is the start, 1 resumes after copyMediaStoreToFile,
 * and 2 resumes after exec.
 */
@DebugMetadata(
   c = "video.mp3.converter.ui.ExtractCoverActivity$extract$1",
   f = "ExtractCoverActivity.kt",
   l = {201, 216},
   m = "invokeSuspend"
)
public final class ExtractCoverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the value that must survive a suspension: the VideoMeta while label is 1, the activity
   // while label is 2.
   public Object savedValue;
   public int label;
   // Shared state for every step: the coroutine reads its media, format and time from the activity
   // and writes the output path and session back to it.
   public final ExtractCoverActivity activity;

   // Arity 2 matches invoke, which takes a scope and a continuation.
   public ExtractCoverCoroutine(ExtractCoverActivity activity, Continuation<? super ExtractCoverCoroutine> completion) {
      super(2, (Continuation) completion);
      this.activity = activity;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each launch gets a fresh instance, so label starts at 0 and savedValue starts empty; the
      // value argument is ignored.
      return (Continuation<Unit>) (Continuation) new ExtractCoverCoroutine(this.activity, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Starts a new instance at label 0, with Unit as the initial result.
      return new ExtractCoverCoroutine(this.activity, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ExtractCoverActivity target;
      resume: {
         VideoMeta media;
         switch (this.label) {
            case 0:
               // Rethrows if the coroutine was started with a failure result.
               ResultKt.throwOnFailure(result);
               VideoMeta current = this.activity.mediaFile;
               // When the URI string fails this check, or mediaFile is null, no copy is made and
               // the command uses the existing URI string.
               if (UriUtils.isNotEmpty(current != null ? current.uriString : null)) {
                  ExtractCoverActivity owner = this.activity;
                  media = owner.mediaFile;
                  if (media != null) {
                     Uri uri = Uri.parse(media.uriString);
                     // Storing media before setting label lets case 1 restore it if
                     // copyMediaStoreToFile suspends.
                     this.savedValue = media;
                     this.label = 1;
                     result = owner.copyMediaStoreToFile(uri, this);
                     // On suspension the runtime later calls invokeSuspend with the copied path as
                     // result, which enters case 1.
                     if (result == suspended) {
                        return suspended;
                     }
                     // If the copy finished without suspending, its value is used straight away
                     // and control reaches the command step, as in case 1.
                     media.uriString = (String) result;
                  }
               }
               break;
            case 1:
               media = (VideoMeta) this.savedValue;
               ResultKt.throwOnFailure(result);
               media.uriString = (String) result;
               break;
            case 2:
               target = (ExtractCoverActivity) this.savedValue;
               ResultKt.throwOnFailure(result);
               // Leaves the labelled block, skipping command building and going straight to
               // handling the FFmpeg session.
               break resume;
            default:
               // Any other label means invokeSuspend was resumed in a state the coroutine never
               // sets.
               throw new IllegalStateException(EncodedStrings.decode(-24836722356984L));
         }

         // The output name joins the files directory, the current time in milliseconds and a fixed
         // suffix, so extractions started in different milliseconds get distinct paths.
         this.activity.outputPath = this.activity.getFilesDir().getAbsolutePath() + File.separator
               + System.currentTimeMillis() + EncodedStrings.decode(-24282671575800L);
         CommandBuilder args = new CommandBuilder();
         args.add(EncodedStrings.decode(-24304146412280L));
         Format format = this.activity.timeFormat;
         long position = this.activity.selectedTime;
         // The selected time is rendered through the activity's Format before it becomes an
         // argument.
         args.add(format.format(position));
         StringBuilder builder = ArgHelper.startArgument(-24321326281464L, args)
               .append(EncodedStrings.decode(-24334211183352L));
         VideoMeta source = this.activity.mediaFile;
         args.add(builder.append(source != null ? source.uriString : null)
               .append(EncodedStrings.decode(-24342801117944L)).toString());
         args.add(EncodedStrings.decode(-24351391052536L));
         args.add(EncodedStrings.decode(-24364275954424L));
         args.add(EncodedStrings.decode(-24394340725496L));
         args.add(EncodedStrings.decode(-24432995431160L));
         args.add(EncodedStrings.decode(-24441585365752L) + this.activity.outputPath + EncodedStrings.decode(-24450175300344L));
         // onExtractStart runs before exec, so whatever it starts is in place while the command
         // runs.
         this.activity.onExtractStart();
         target = this.activity;
         String command = args.build();
         // Saving the activity lets case 2 store the session on it after resuming.
         this.savedValue = target;
         this.label = 2;
         result = target.exec(command, this);
         if (result == suspended) {
            return suspended;
         }
      }

      // Reached either directly after exec or through case 2; the session is kept on the activity
      // and then read back from it.
      target.exportState = (FFmpegSession) result;
      FFmpegSession outcome = this.activity.exportState;
      // ReturnCode.isSuccess gives false for a null return code, so a missing session also takes
      // the failure branch.
      if (ReturnCode.isSuccess(outcome != null ? outcome.getReturnCode() : null)) {
         Intent intent = new Intent();
         // On success the output path goes back to the caller in the result intent, and the
         // activity closes.
         intent.putExtra(EncodedStrings.decode(-24583319286520L), this.activity.outputPath);
         this.activity.setResult(Activity.RESULT_OK, intent);
         this.activity.finish();
      } else {
         EncodedStrings.decode(-24604794123000L);
         String template = EncodedStrings.decode(-24630563926776L);
         // The three format values are the session state, the return code and the failure stack
         // trace; each is null when there is no session.
         Object[] values = new Object[3];
         FFmpegSession failed = this.activity.exportState;
         values[0] = failed != null ? failed.getState() : null;
         values[1] = failed != null ? failed.getReturnCode() : null;
         values[2] = failed != null ? failed.getFailStackTrace() : null;
         // On failure the overlay closes, the message is logged and shown, and the activity stays open.
         this.activity.reportFailure(this.activity.progressFragment, "ExtractCoverCoroutine", String.format(template, values));
      }
      // Both branches complete with Unit.
      return Unit.INSTANCE;
   }
}
