package unnamed;

import android.app.Activity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import video.mp3.converter.ui.VideoTrimActivity;
import video.mp3.converter.ui.fragment.ProgressFragment;

/**
 * The trim screen's save: ffmpeg writes the range the handles mark (startPosition..endPosition)
 * of the video the screen plays to a new .mp4 in the app's files folder. State machine for a
 * suspend block: label 0 is the start, 1 resumes after copyMediaStoreToFile, and 2 after exec.
 */
public final class TrimVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /** The result's key for the trimmed video's path. */
   public static final String TRIMMED_PATH = "trimmedPath";
   public String outputPath;
   public int label;
   public final VideoTrimActivity activity;

   public TrimVideoCoroutine(VideoTrimActivity activity, Continuation<? super TrimVideoCoroutine> completion) {
      super(2, (Continuation) completion);
      this.activity = activity;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new TrimVideoCoroutine(this.activity, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return new TrimVideoCoroutine(this.activity, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      resume: {
         switch (this.label) {
            case 0:
               ResultKt.throwOnFailure(result);
               result = this.activity.mediaInfo != null ? this.activity.mediaInfo.path : null;
               // A content uri is copied to a file first, which ffmpeg then reads.
               if (UriUtils.isContentUri((String) result)) {
                  this.label = 1;
                  result = this.activity.copyMediaStoreToFile(Uri.parse((String) result), this);
                  if (result == suspended) {
                     return suspended;
                  }
               }
               break;
            case 1:
               ResultKt.throwOnFailure(result);
               break;
            case 2:
               ResultKt.throwOnFailure(result);
               break resume;
            default:
               throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
         }

         // Named by the current time, so each save writes a new file.
         this.outputPath = this.activity.getFilesDir().getAbsolutePath() + File.separator
               + System.currentTimeMillis() + ".mp4";
         CommandBuilder args = new CommandBuilder();
         args.add("-y");
         args.add("-ss");
         args.add(String.valueOf(this.activity.startPosition / 1000.0F));
         args.add("-i");
         args.add("\"" + result + "\"");
         args.add("-t");
         args.add(String.valueOf((this.activity.endPosition - this.activity.startPosition) / 1000.0F));
         args.add("\"" + this.outputPath + "\"");
         this.activity.progressFragment = ProgressFragment.show(this.activity, this.activity);
         this.label = 2;
         result = this.activity.exec(args.build(), this);
         if (result == suspended) {
            return suspended;
         }
      }

      this.activity.trimSession = (FFmpegSession) result;
      // On success the new file's path is the screen's result; on failure the overlay closes and
      // the screen stays open.
      if (ReturnCode.isSuccess(this.activity.trimSession != null ? this.activity.trimSession.getReturnCode() : null)) {
         Intent intent = new Intent();
         intent.putExtra(TRIMMED_PATH, this.outputPath);
         this.activity.setResult(Activity.RESULT_OK, intent);
         this.activity.finish();
      } else if (this.activity.progressFragment != null) {
         this.activity.progressFragment.dismissAllowingStateLoss();
      }
      return Unit.INSTANCE;
   }
}
