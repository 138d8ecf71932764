/*
 * Runs an FFmpeg-based enhancement of one audio item, whose AudioMeta is read from the fragment
 * arguments in onViewCreated. The enhance button starts work only for pro users. enhance pauses
 * playback, shows a ProgressFragment and launches EnhanceCoroutine on the main dispatcher. That
 * coroutine prepares an input path, awaits a format probe, copies a bundled asset into the files
 * directory, runs the command through exec on the IO dispatcher and then publishes the output.
 * audioMeta, mProgressFragment and session are shared between these steps, and a cancelled
 * dismissal of the dialog stops FFmpegKit work.
 */
package video.mp3.converter.ui.noise;

import unnamed.ActivityHost;
import unnamed.ArgHelper;
import unnamed.BaseActivity;
import unnamed.CommandBuilder;
import unnamed.FfmpegStatsCallback;
import unnamed.FileUtils;





import com.arthenica.ffmpegkit.ReturnCode;





import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;
import video.mp3.converter.ui.ResultActivity;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import android.util.Log;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.material.button.MaterialButton;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;

import com.arthenica.ffmpegkit.FFmpegKit;
import unnamed.IndexedClickListener;
import unnamed.IndexedRunnable;
import unnamed.LocalizedActivity;
import unnamed.ProStatus;
import unnamed.ClickHandler;
import unnamed.StringDecoder;

import video.mp3.converter.billing.BillingActivity;
import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.dialog.AudioEnhanceDialog;
import video.mp3.converter.ui.fragment.ProgressFragment;

public final class AIFragment extends Fragment implements ProgressFragment.DismissListener {
   /**
    * Log tag used when the FFmpeg session does not succeed.
    */
   private final String TAG = StringDecoder.decode(-43075301715058L);
   /**
    * Handler on the main looper, so posted work runs on the UI thread; onDestroyView removes
    * everything still queued so no posted callback outlives the view.
    */
   private final Handler mHandler = new Handler(Looper.getMainLooper());
   /**
    * Item being processed; the enhance coroutine may set its path in place, and later steps read
    * its name, format, path, URI and MIME type.
    */
   private AudioMeta audioMeta;
   /**
    * Dialog shown by enhance, updated with progress text and dismissed when the coroutine ends on
    * either the failure or the success path.
    */
   private ProgressFragment mProgressFragment;
   /**
    * Session returned by exec; its return code decides between the failure and the success paths.
    */
   private FFmpegSession session;

   /**
    * Public bridge to the private feature-layout click handler.
    */
   public static void onFeatureLayoutClick(AIFragment fragment, View view) {
      onViewCreated$lambda_1(fragment, view);
   }

   /**
    * Public bridge to the private enhance-button click handler.
    */
   public static void onEnhanceButtonClick(AIFragment fragment, View view) {
      onViewCreated$lambda_0(fragment, view);
   }

   /**
    * Public bridge to the private progress handler, which must run on the UI thread because it
    * touches the dialog.
    */
   public static void showProgress(AIFragment fragment, Statistics event) {
      onProgress$lambda_2(fragment, event);
   }

   /**
    * Runs CopyAssetsCoroutine on the IO dispatcher; if withContext suspends, COROUTINE_SUSPENDED
    * is passed up so the caller suspends too, otherwise Unit is returned once the copy is done.
    */
   private final Object copyAssetsToFile(Continuation<? super Unit> continuation) {
      Object result = BuildersKt.withContext(Dispatchers.getIO(), new AIFragment.CopyAssetsCoroutine(null), continuation);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   /**
    * Needs an attached host, cast to NoiseRemovalActivity to stop playback first. The dialog is
    * shown before the launch so progress updates have a target, and the coroutine runs in the
    * fragment's lifecycle scope, so it is cancelled when that lifecycle is destroyed.
    */
   private final void enhance() {
      ActivityHost activity = (ActivityHost) this.getActivity();
      if (activity != null) {
         ((NoiseRemovalActivity)activity).pausePlayback();
         this.mProgressFragment = ProgressFragment.show((LocalizedActivity)this.requireActivity(), this);
         LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
         CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
         BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AIFragment.EnhanceCoroutine(null));
      } else {
         // Without an attached activity, enhance fails with NullPointerException instead of
         // starting any work.
         throw new NullPointerException(StringDecoder.decode(-43225625570418L));
      }
   }

   /**
    * Only pro users start enhancement; everyone else is sent to BillingActivity with a constant
    * string argument.
    */
   private static final void onViewCreated$lambda_0(AIFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(-44071734127730L));
      if (ProStatus.isPro()) {
         fragment.enhance();
      } else {
         BillingActivity.start(fragment.getActivity(), StringDecoder.decode(-44101798898802L));
      }
   }

   /**
    * Pauses playback before opening AudioEnhanceDialog in the child fragment manager, so the
    * dialog belongs to this fragment; a detached fragment throws instead.
    */
   private static final void onViewCreated$lambda_1(AIFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(-44149043539058L));
      ActivityHost activity = (ActivityHost) fragment.getActivity();
      if (activity != null) {
         ((NoiseRemovalActivity)activity).pausePlayback();
         (new AudioEnhanceDialog()).show(fragment.getChildFragmentManager(), StringDecoder.decode(-44552770464882L));
      } else {
         throw new NullPointerException(StringDecoder.decode(-44179108310130L));
      }
   }

   /**
    * Turns an FFmpeg statistics event into a percentage of the item's duration and writes it into
    * the progress dialog.
    */
   private static final void onProgress$lambda_2(AIFragment fragment, Statistics event) {
      Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(-44634374843506L));
      Intrinsics.checkNotNullParameter(event, StringDecoder.decode(-44664439614578L));
      Fragment progressFragment = fragment.mProgressFragment;
      boolean visible;
      // Events are dropped while the dialog is absent or not visible, for example after it has
      // been dismissed.
      if (progressFragment != null && progressFragment.isVisible()) {
         visible = true;
      } else {
         visible = false;
      }

      if (visible) {
         int time = event.time;
         AudioMeta meta = fragment.audioMeta;
         Long duration = null;
         Long knownDuration;
         if (meta != null) {
            knownDuration = Long.valueOf(meta.getDuration());
         } else {
            knownDuration = null;
         }

         // Without a duration no percentage can be computed, so the event is ignored.
         if (knownDuration != null) {
            BigDecimal scaled = (new BigDecimal(time)).multiply(new BigDecimal(100));
            AudioMeta durationMeta = fragment.audioMeta;
            if (durationMeta != null) {
               duration = durationMeta.getDuration();
            }

            Intrinsics.checkNotNull(duration);
            long totalDuration = duration;
            // Computes time * 100 / duration with scale 0 and rounding mode 4 (ROUND_HALF_UP):
            // time 45000 and duration 120000 give 4500000 / 120000 = 37.5, shown as "38%". A zero
            // duration makes BigDecimal.divide throw ArithmeticException.
            String percent = scaled.divide(new BigDecimal(totalDuration), 0, 4).toString();
            Intrinsics.checkNotNullExpressionValue(percent, StringDecoder.decode(-44715979222130L));
            ProgressFragment currentProgress = fragment.mProgressFragment;
            if (currentProgress != null) {
               currentProgress.setProgress(percent + "%");
            }
         }
      }

   }

   /**
    * Suspends until FFmpegKit runs the command on the IO dispatcher and returns the resulting
    * FFmpegSession. State lives in ExecCoroutine: state 0 starts ExecSuspend, and state 1 is the
    * re-entry after resumption, where command is null and unused.
    */
   public final Object exec(String command, Continuation<? super FFmpegSession> continuation) {
      AIFragment.ExecCoroutine execCoroutine;
      // Reuse the caller's continuation when this call resumes after a suspension.
      resolved: {
         if ((Object)continuation instanceof AIFragment.ExecCoroutine) {
            execCoroutine = (AIFragment.ExecCoroutine)(Object)continuation;
            int currentLabel = execCoroutine.label;
            // The sign bit is set only by ExecCoroutine.invokeSuspend on resumption; clearing it
            // marks this as a resume of the same call rather than a fresh call from another exec
            // continuation.
            if ((currentLabel & 0x80000000) != 0) {
               execCoroutine.label = currentLabel - Integer.MIN_VALUE;
               break resolved;
            }
         }
         execCoroutine = new AIFragment.ExecCoroutine(continuation);
      }

      Object result = execCoroutine.arg;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int state = execCoroutine.label;
      if (state != 0) {
         // Only labels 0 and 1 exist, so any other value is rejected.
         if (state != 1) {
            throw new IllegalStateException(StringDecoder.decode(-43865575697522L));
         }
         ResultKt.throwOnFailure(result);
      } else {
         ResultKt.throwOnFailure(result);
         CoroutineDispatcher dispatcher = Dispatchers.getIO();
         ExecSuspend block = new ExecSuspend(command, null);
         // The label is set before withContext, so a later resumption lands in state 1 and just
         // returns the session.
         execCoroutine.label = 1;
         result = BuildersKt.withContext(dispatcher, block, execCoroutine);
         if (result == suspended) {
            return suspended;
         }
      }
      // The session handed back by withContext is required to be non-null before it is returned.
      Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(-43646532365426L));
      return result;
   }

   public final Handler getMHandler() {
      return this.mHandler;
   }

   /**
    * Closes and ignores any exception, so a failing close in a finally block cannot replace the
    * outcome of the copy.
    */
   private static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (Exception ignored) {
         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(-43122546355314L));
      return inflater.inflate(videotoaudio.mp3converter.videotomp3.mp3extractor.R.layout.fragment_noise_ai, container,
              false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.mHandler.removeCallbacksAndMessages((Object)null);
   }

   @Override
   public void onDismiss(boolean cancelled) {
      // Only a cancelled dismissal stops FFmpeg; FFmpegKit.cancel() with no id cancels every
      // running session, and the cancelled run then takes the coroutine's failure path because its
      // return code is not success.
      if (cancelled) {
         FFmpegKit.cancel();
      }

   }

   /**
    * Hands the event to the main-looper handler, so UI work happens on the UI thread whatever
    * thread delivers it.
    */
   public final void onProgress(Statistics event) {
      Intrinsics.checkNotNullParameter(event, StringDecoder.decode(-43599287725170L));
      this.mHandler.post(new IndexedRunnable(this, event, 1));
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, StringDecoder.decode(-43161201060978L));
      super.onViewCreated(view, savedInstanceState);
      // Missing arguments leave audioMeta null, so later steps get null for path, name and format.
      Bundle arguments = this.getArguments();
      AudioMeta meta;
      if (arguments != null) {
         meta = (AudioMeta)arguments.getParcelable(StringDecoder.decode(-43182675897458L));
      } else {
         meta = null;
      }

      // The meta must be set before any click can start enhance, which reads it throughout.
      this.audioMeta = meta;
      ((MaterialButton)this.getView().findViewById(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.enhanceButton))
              .setOnClickListener(new ClickHandler(this, 4));
      ((ConstraintLayout)this.getView().findViewById(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.featureLayout))
              .setOnClickListener(new IndexedClickListener(this, 3));
   }

   /**
    * Copies one bundled asset into the app's files directory on first use; enhance awaits this
    * before building a command that references a file under getFilesDir.
    */
   @DebugMetadata(
      c = "video.mp3.converter.ui.noise.AIFragment$copyAssetsToFile$2",
      f = "AIFragment.kt",
      l = {},
      m = "invokeSuspend"
   )
   private final class CopyAssetsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
      public CopyAssetsCoroutine(Continuation<? super AIFragment.CopyAssetsCoroutine> completion) {
         super(2, (Continuation) completion);
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         return (Continuation<Unit>)(Continuation)(new AIFragment.CopyAssetsCoroutine((Continuation)completion));
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         return ((AIFragment.CopyAssetsCoroutine) (Continuation) this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         File filesDir;
         Context context = AIFragment.this.getActivity();
         if (context != null) {
            filesDir = context.getFilesDir();
         } else {
            filesDir = null;
         }

         // With no activity, filesDir is null and File resolves the name on its own, relative to
         // the process working directory.
         File targetFile = new File(filesDir, StringDecoder.decode(-40244918266994L));
         // The asset is copied only once into the app's files directory.
         if (!targetFile.exists()) {
            context = AIFragment.this.getActivity();
            AssetManager assets;
            if (context != null) {
               assets = context.getAssets();
            } else {
               assets = null;
            }

            InputStream input = null;
            FileOutputStream output = null;
            try {
               if (assets != null) {
                  input = assets.open(StringDecoder.decode(-40279278005362L));
               }

               output = new FileOutputStream(targetFile);
               // Streams in 2048-byte chunks; read returns -1 at end of stream, which ends the
               // loop.
               byte[] buffer = new byte[2048];
               Integer read = null;
               if (input != null) {
                  read = new Integer(input.read(buffer));
               }

               while (read == null || read.intValue() != -1) {
                  if (read != null) {
                     output.write(buffer, 0, read.intValue());
                  }

                  if (input != null) {
                     read = new Integer(input.read(buffer));
                     continue;
                  }

                  read = null;
               }

               if (input != null) {
                  input.close();
               }
            } catch (Exception e) {
               // Copy failures are printed and swallowed. The coroutine still returns Unit, so the
               // enhancement continues. The partial file is removed so a later run copies again.
               e.printStackTrace();
               targetFile.delete();
            } finally {
               closeQuietly(input);
               closeQuietly(output);
            }
         }

         return Unit.INSTANCE;
      }
   }

   /**
    * Continuation for exec: arg holds the result delivered on resumption and label holds the
    * state, with the sign bit as a re-entry flag.
    */
   @DebugMetadata(
      c = "video.mp3.converter.ui.noise.AIFragment",
      f = "AIFragment.kt",
      l = {134},
      m = "exec"
   )
   private final class ExecCoroutine extends ContinuationImpl {
      public Object arg;
      public int label;

      public ExecCoroutine(Continuation completion) {
         super(completion);
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.arg = result;
         this.label |= Integer.MIN_VALUE;
         // Re-enters exec with a null command; only state 1 runs then, and it does not read the
         // command.
         return AIFragment.this.exec((String)null, this);
      }
   }

   /**
    * Body of enhance with five suspension points: the MediaStore copy (1), format probe (2), asset
    * copy (3), FFmpeg run (4) and MediaStore save (5).
    */
   @DebugMetadata(
      c = "video.mp3.converter.ui.noise.AIFragment$enhance$1",
      f = "AIFragment.kt",
      l = {75, 77, 79, 92, 97},
      m = "invokeSuspend"
   )
   private final class EnhanceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
      // L$0 keeps the meta for state 1 and the output path for states 3 and 4; L$1 keeps the
      // fragment whose session is stored after exec.
      public Object L$0;
      public AIFragment L$1;
      public int label;

      public EnhanceCoroutine(Continuation<? super AIFragment.EnhanceCoroutine> completion) {
         super(2, (Continuation) completion);
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         return (Continuation<Unit>)(Continuation)(new AIFragment.EnhanceCoroutine((Continuation)completion));
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         return ((AIFragment.EnhanceCoroutine) (Continuation) this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }

      // Each labelled block ends at one suspension point; label tells where to resume.
      @Override
      public final Object invokeSuspend(Object result) {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         int state = this.label;
         String noText = null;
         Uri uri;
         saved: {
            Object savedUri;
            AIFragment target;
            String outputPath;
            Object processResult;
            executed: {
               copied: {
                  prepared: {
                     AudioMeta meta;
                     Object pathResult;
                     // Each resume branch rethrows a failed result, restores its saved locals and
                     // jumps past the block that ended at its suspension point.
                     if (state != 0) {
                        if (state != 1) {
                           if (state != 2) {
                              if (state != 3) {
                                 if (state != 4) {
                                    if (state != 5) {
                                       throw new IllegalStateException(StringDecoder.decode(-42572790541426L));
                                    }
                                    ResultKt.throwOnFailure(result);
                                    savedUri = result;
                                    uri = (Uri)savedUri;
                                    break saved;
                                 }
                                 target = this.L$1;
                                 outputPath = (String)this.L$0;
                                 ResultKt.throwOnFailure(result);
                                 processResult = result;
                                 break executed;
                              }
                              outputPath = (String)this.L$0;
                              ResultKt.throwOnFailure(result);
                              break copied;
                           }
                           ResultKt.throwOnFailure(result);
                           break prepared;
                        }
                        meta = (AudioMeta)this.L$0;
                        ResultKt.throwOnFailure(result);
                        pathResult = result;
                        meta.setPath((String)pathResult);
                     } else {
                        ResultKt.throwOnFailure(result);
                        // Only on API 29, an item with a URI but no file path is first copied from
                        // the MediaStore, and the returned path is stored on the meta so FFmpeg
                        // can read it by path.
                        if (Build.VERSION.SDK_INT == 29) {
                           AudioMeta currentMeta = AIFragment.this.audioMeta;
                           if ((currentMeta != null ? currentMeta.getPath() : null) == null) {
                              meta = AIFragment.this.audioMeta;
                              if (meta != null) {
                                 ActivityHost activity = (ActivityHost) AIFragment.this.getActivity();
                                 if (activity == null) {
                                    throw new NullPointerException(StringDecoder.decode(-40498321337458L));
                                 }
                                 BaseActivity sourceActivity = (NoiseRemovalActivity)activity;
                                 AudioMeta sourceMeta = AIFragment.this.audioMeta;
                                 Uri sourceUri = Uri.parse(sourceMeta != null ? sourceMeta.getUri() : null);
                                 Intrinsics.checkNotNullExpressionValue(sourceUri, StringDecoder.decode(-40871983492210L));
                                 // The meta is saved before suspending so state 1 can still set
                                 // its path on resume.
                                 this.L$0 = meta;
                                 this.label = 1;
                                 pathResult = sourceActivity.copyMediaStoreToFile(sourceUri, this);
                                 if (pathResult == suspended) {
                                    return suspended;
                                 }
                                 meta.setPath((String)pathResult);
                              }
                           }
                        }
                     }
                     ActivityHost hostActivity = (ActivityHost) AIFragment.this.getActivity();
                     if (hostActivity == null) {
                        throw new NullPointerException(StringDecoder.decode(-40966472772722L));
                     }
                     BaseActivity baseActivity = (NoiseRemovalActivity)hostActivity;
                     AudioMeta pathMeta = AIFragment.this.audioMeta;
                     String sourcePath = pathMeta != null ? pathMeta.getPath() : null;
                     AudioMeta loadMeta = AIFragment.this.audioMeta;
                     // The meta is no longer needed, so L$0 is cleared before the probe suspends.
                     this.L$0 = null;
                     this.label = 2;
                     // Awaited before the output path is built, because that step reads the format
                     // from the same meta.
                     if (baseActivity.probeFormat(sourcePath, loadMeta, this) == suspended) {
                        return suspended;
                     }
                  }
                  StringBuilder nameBuilder = new StringBuilder().append(StringDecoder.decode(-41340134927474L));
                  AudioMeta nameMeta = AIFragment.this.audioMeta;
                  String baseName = nameBuilder.append(nameMeta != null ? nameMeta.getName() : null).toString();
                  String pathPart = StringDecoder.decode(-41383084600434L);
                  AudioMeta formatMeta = AIFragment.this.audioMeta;
                  // Output file name is a constant prefix plus the meta's name, combined with a
                  // constant part and the meta's format.
                  outputPath = FileUtils.getOutputPath(baseName, pathPart, formatMeta != null ? formatMeta.getFormat() : null);
                  AIFragment fragment = AIFragment.this;
                  this.L$0 = outputPath;
                  this.label = 3;
                  // The asset copy must finish before FFmpeg starts, since the command refers to a
                  // file under the files directory.
                  if (fragment.copyAssetsToFile(this) == suspended) {
                     return suspended;
                  }
               }
               // Arguments in order: the input built around the meta's path, a constant option, an
               // argument ending in the absolute path of a file under getFilesDir, then the quoted
               // output path.
               CommandBuilder command = new CommandBuilder();
               StringBuilder inputBuilder = ArgHelper.startArgument(-41438919175282L, command)
                       .append(StringDecoder.decode(-41451804077170L));
               AudioMeta inputMeta = AIFragment.this.audioMeta;
               command.add(inputBuilder.append(inputMeta != null ? inputMeta.getPath() : null)
                       .append(StringDecoder.decode(-41460394011762L)).toString());
               command.add(StringDecoder.decode(-41468983946354L));
               Context context;
               command.add(new StringBuilder().append(StringDecoder.decode(-41486163815538L))
                       .append(new File((context = AIFragment.this.getActivity()) != null
                       ? context.getFilesDir() : null, StringDecoder.decode(-41529113488498L)).getAbsolutePath()).toString());
               AIFragment fragment = AIFragment.this;
               // The statistics callback is enabled only around this run and switched off as soon
               // as exec returns.
               FFmpegKitConfig.enableStatisticsCallback(new FfmpegStatsCallback(fragment, 1));
               command.add(StringDecoder.decode(-41563473226866L) + outputPath + StringDecoder.decode(-41572063161458L));
               target = AIFragment.this;
               String commandLine = command.build();
               Intrinsics.checkNotNullExpressionValue(commandLine, StringDecoder.decode(-41580653096050L));
               // outputPath and the fragment are saved in fields so state 4 can use them after
               // exec resumes.
               this.L$0 = outputPath;
               this.L$1 = target;
               this.label = 4;
               processResult = target.exec(commandLine, this);
               if (processResult == suspended) {
                  return suspended;
               }
            }
            FFmpegKitConfig.enableStatisticsCallback(null);
            target.session = (FFmpegSession)processResult;
            FFmpegSession currentSession = AIFragment.this.session;
            // Any non-success code, including a cancelled run, dismisses the dialog, logs the
            // session state, return code and failure stack trace, and ends without opening the
            // result screen.
            if (!ReturnCode.isSuccess(currentSession != null ? currentSession.getReturnCode() : null)) {
               DialogFragment progress = AIFragment.this.mProgressFragment;
               if (progress != null) {
                  progress.dismissAllowingStateLoss();
               }
               String tag = AIFragment.this.TAG;
               String format = StringDecoder.decode(-42362337143922L);
               Object[] args = new Object[3];
               FFmpegSession stateSession = AIFragment.this.session;
               args[0] = stateSession != null ? stateSession.state : null;
               FFmpegSession codeSession = AIFragment.this.session;
               args[1] = codeSession != null ? codeSession.getReturnCode() : null;
               FFmpegSession detailSession = AIFragment.this.session;
               args[2] = detailSession != null ? detailSession.getFailStackTrace() : noText;
               Log.e(tag, String.format(format, args));
               return Unit.INSTANCE;
            }
            String tag = AIFragment.this.TAG;
            StringDecoder.decode(-41705207147634L);
            // Below API 29 the output file is media-scanned and addressed by a file Uri; from API
            // 29 it is copied into the MediaStore through the host, and the Uri that call returns
            // is used.
            if (Build.VERSION.SDK_INT < 29) {
               FileUtils.scanFile(AIFragment.this.getActivity(), outputPath);
               uri = Uri.fromFile(new File(outputPath));
            } else {
               ActivityHost activity = (ActivityHost) AIFragment.this.getActivity();
               if (activity == null) {
                  throw new NullPointerException(StringDecoder.decode(-41765336689778L));
               }
               BaseActivity saveActivity = (NoiseRemovalActivity)activity;
               Intrinsics.checkNotNull(outputPath);
               String location = StringDecoder.decode(-42138998844530L);
               AudioMeta mimeMeta = AIFragment.this.audioMeta;
               String mimeType;
               if (mimeMeta != null) {
                  mimeType = mimeMeta.getMimeType();
               } else {
                  mimeType = null;
               }
               // A MIME type is required for the MediaStore copy, so a missing meta or type fails
               // here.
               Intrinsics.checkNotNull(mimeType);
               StringBuilder titleBuilder = new StringBuilder().append(StringDecoder.decode(-42194833419378L));
               AudioMeta titleMeta = AIFragment.this.audioMeta;
               String title = titleBuilder.append(titleMeta != null ? titleMeta.getName() : null).toString();
               // Both saved locals are cleared before the last suspension because nothing after it
               // reads them.
               this.L$0 = null;
               this.L$1 = null;
               this.label = 5;
               savedUri = saveActivity.copyFileToMediaStore(outputPath, location, mimeType, title, this);
               if (savedUri == suspended) {
                  return suspended;
               }
               uri = (Uri)savedUri;
            }
         }
         // Success path for both API branches: the dialog is closed before leaving the screen.
         DialogFragment progress = AIFragment.this.mProgressFragment;
         if (progress != null) {
            progress.dismissAllowingStateLoss();
         }
         // The result screen opens only while an activity is attached; a null uri passes null as
         // its text, and the host activity is finished afterwards.
         if (AIFragment.this.getActivity() != null) {
            ActivityHost hostActivity = (ActivityHost) AIFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(hostActivity, StringDecoder.decode(-42237783092338L));
            ResultActivity.start(hostActivity, uri != null ? uri.toString() : noText, StringDecoder.decode(-42315092503666L), 8);
            Activity activity = AIFragment.this.getActivity();
            if (activity != null) {
               activity.finish();
            }
         }
         return Unit.INSTANCE;
      }
   }
}
