/*
 * Plays back one audio item handed in through the launching intent, lets the user seek and set a
 * boost volume, and on request runs a conversion command that applies that volume to the source
 * and publishes the output. onCreate reads the AudioMeta extra, builds and prepares the player
 * from its URI, and wires the control, seek, volume and toolbar views. boost shows a progress
 * fragment and launches a coroutine state machine on the main dispatcher that resolves the input
 * path, prepares the metadata, builds and runs the command, then saves and opens the result and
 * finishes the activity. ProgressUpdater and the statistics runnables run through the shared
 * mainHandler, which onDestroy clears before releasing the player. audioMeta, outputPath,
 * conversionResult and player are the state these steps share.
 */
package video.mp3.converter.ui;

import android.graphics.Color;
import unnamed.ArgHelper;
import unnamed.BaseActivity;
import unnamed.CommandBuilder;
import unnamed.FileUtils;










import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import com.arthenica.ffmpegkit.ReturnCode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import unnamed.EventLogger;
import com.arthenica.ffmpegkit.FFmpegKit;
import unnamed.ControlClickListener;
import unnamed.FfmpegStatisticsRunnable;
import video.mp3.converter.ui.ResultActivity;
import unnamed.FormatAdapter;
import com.google.android.exoplayer2.MediaItem;
import unnamed.BoosterPlayerListener;
import unnamed.SeekBarListener;
import unnamed.StringDecoder;
import unnamed.VolumeSeekListener;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.fragment.ProgressFragment;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class BoosterActivity extends BaseActivity implements ProgressFragment.DismissListener, FormatAdapter.Listener {
   /**
    * Tag read by the result handling in boost on both the success and the failure branch.
    */
   public final String logTag2 = StringDecoder.decode(-15875273829490L);
   public static final int DEFAULT_FLAG;
   /**
    * Formats the player position for curTimeTextView with a fixed US locale, so digits do not
    * change with the device language.
    */
   public final SimpleDateFormat timeFormat;
   /**
    * One instance is reused, because ProgressUpdater reposts this same object rather than a new
    * runnable each tick.
    */
   public final BoosterActivity.ProgressUpdater progressUpdater;
   public ProgressFragment progressFragment;
   public ExoPlayer player;
   public LoudnessEnhancer loudnessEnhancer;
   public AudioMeta audioMeta;
   /**
    * Built inside boost before the command is assembled and read again after conversion to scan or
    * save the output file.
    */
   public String outputPath;
   /**
    * Holds the finished conversion session, whose returnCode decides between the success and
    * failure branches.
    */
   public FFmpegSession conversionResult;
   /**
    * Maps view id to View; filled lazily by findViewCached.
    */
   public LinkedHashMap viewCache;

   static {
      // Passed to ControlClickListener in onCreate.
      DEFAULT_FLAG = 0;
   }

   public BoosterActivity() {
      this.timeFormat = new SimpleDateFormat(StringDecoder.decode(-15943993306226L), Locale.US);
      this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      this.progressUpdater = new BoosterActivity.ProgressUpdater();
      this.viewCache = new LinkedHashMap();
   }

   @Override
   public final void onFfmpegStatistics(Statistics event) {
      StringDecoder.decode(-16394964872306L);
      // Statistics are handled by posting a runnable on mainHandler, so they run on that handler's
      // thread and are dropped when onDestroy clears it.
      this.mainHandler.post(new FfmpegStatisticsRunnable(this, event));
   }

   /**
    * Returns the cached view when present; on a miss it calls findViewById and caches only a
    * non-null result, so an absent id is looked up again on every call and null is returned.
    */
   public final View findViewCached(int id) {
      LinkedHashMap cache = this.viewCache;
      View view = (View) cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   /**
    * Relies on audioMeta having been read in onCreate; every access below guards against it being
    * null.
    */
   public final void boost(View view) {
      Intrinsics.checkNotNullParameter(view, StringDecoder.decode(-16373490035826L));
      // The fragment reports back through onDismiss on this activity.
      this.progressFragment = ProgressFragment.show(this, (ProgressFragment.DismissListener) this);
      LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

      // Coroutine body for boost: each suspending call stores its resume step in label, and
      // invokeSuspend jumps back to that step when the call completes.
      @DebugMetadata(c = "video.mp3.converter.ui.BoosterActivity$boost$1", f = "BoosterActivity.kt", l = {192, 194, 204, 208}, m = "invokeSuspend")
      final class BoostTask extends SuspendLambda implements Function2<Object, Object, Object> {
         // Carries the one value a step needs after resuming, because locals do not survive a
         // suspension: the meta at step 1, the activity at step 3, null otherwise.
         public Object pending;
         // Resume point from 0 (fresh start) to 4 (media store save finished).
         public int label;

         public BoostTask(Continuation<? super BoostTask> completion) {
            super(2, (Continuation) completion);
         }

         @Override
         public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Builds a fresh task for each launch, so no label or pending value leaks between
            // runs.
            return (Continuation<Unit>) (Continuation) new BoostTask((Continuation) completion);
         }

         @Override
         public final Object invoke(Object scope, Object completion) {
            Continuation continuation = (Continuation) completion;
            return new BoostTask(continuation).invokeSuspend(Unit.INSTANCE);
         }

         // Resumes at the step stored in label: path lookup, meta loading, conversion, saving.
         @Override
         public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = this.label;
            BoosterActivity owner;
            Uri uri;
            // Breaking out of metaReady jumps to building the command; breaking out of converted
            // jumps to handling the conversion result with owner already set.
            converted: {
               metaReady: {
                  AudioMeta meta;
                  if (label != 0) {
                     if (label != 1) {
                        if (label != 2) {
                           if (label != 3) {
                              if (label != 4) {
                                 // Only labels 0 to 4 are ever stored, so any other value means
                                 // the machine was resumed in a state it never entered.
                                 throw new IllegalStateException(StringDecoder.decode(-14956150828146L));
                              }
                              // Step 4 resumes with the URI from saveToMediaStore and ends the
                              // same way as the non-suspending path at the bottom: open the
                              // result, then finish.
                              ResultKt.throwOnFailure(result);
                              uri = (Uri) result;
                              ResultActivity.start(BoosterActivity.this, uri != null ? uri.toString() : null,
                                      StringDecoder.decode(-14719927626866L), 8);
                              BoosterActivity.this.finish();
                              return Unit.INSTANCE;
                           }
                           // Step 3 resumes with the session from executeCommand; the activity
                           // comes back from pending.
                           owner = (BoosterActivity) this.pending;
                           ResultKt.throwOnFailure(result);
                           break converted;
                        }
                        // Step 2 resumes after prepareMeta; its value is not used.
                        ResultKt.throwOnFailure(result);
                        break metaReady;
                     }
                     // Step 1 resumes with the resolved path, which becomes the meta path exactly
                     // as on the non-suspending path.
                     meta = (AudioMeta) this.pending;
                     ResultKt.throwOnFailure(result);
                     meta.setPath((String) result);
                  } else {
                     ResultKt.throwOnFailure(result);
                     // Only on API 29 is the path resolved from the content URI first; other
                     // levels keep the path already in the meta.
                     if (Build.VERSION.SDK_INT == 29) {
                        BoosterActivity activity = BoosterActivity.this;
                        meta = activity.audioMeta;
                        if (meta != null) {
                           Uri source = Uri.parse(meta.getUri());
                           Intrinsics.checkNotNullExpressionValue(source, StringDecoder.decode(-14268956060786L));
                           // pending and label are set before the call, so if resolvePath
                           // suspends, the resumed call can still store the path on the same meta.
                           this.pending = meta;
                           this.label = 1;
                           result = activity.copyMediaStoreToFile(source, this);
                           if (result == suspended) {
                              return suspended;
                           }
                           meta.setPath((String) result);
                        }
                     }
                  }
                  BoosterActivity activity = BoosterActivity.this;
                  AudioMeta current = activity.audioMeta;
                  String path = current != null ? current.getPath() : null;
                  AudioMeta sourceMeta = BoosterActivity.this.audioMeta;
                  // Step 2 needs nothing carried across the suspension, so pending is cleared.
                  this.pending = null;
                  this.label = 2;
                  if (activity.probeFormat(path, sourceMeta, this) == suspended) {
                     return suspended;
                  }
               }
               BoosterActivity activity = BoosterActivity.this;
               AudioMeta current = activity.audioMeta;
               String name = current != null ? current.getName() : null;
               String separator = StringDecoder.decode(-14367740308594L);
               AudioMeta formatMeta = BoosterActivity.this.audioMeta;
               // A missing name or format is passed through as null rather than stopping the
               // conversion.
               activity.outputPath = FileUtils.getOutputPath(name, separator, formatMeta != null ? formatMeta.getFormat() : null);
               CommandBuilder command = new CommandBuilder();
               // The input argument is the meta path wrapped between two fixed pieces of text.
               StringBuilder input = ArgHelper.startArgument(-14402100046962L, command).append(StringDecoder.decode(-14414984948850L));
               AudioMeta inputMeta = BoosterActivity.this.audioMeta;
               command.add(input.append(inputMeta != null ? inputMeta.getPath() : null).append(StringDecoder.decode(-14423574883442L))
                       .toString());
               command.add(StringDecoder.decode(-14432164818034L));
               StringBuilder filter = new StringBuilder().append(StringDecoder.decode(-14449344687218L));
               AudioMeta volumeMeta = BoosterActivity.this.audioMeta;
               Float volume;
               if (volumeMeta != null) {
                  // The float is appended through its string form, so a volume of 1.5 adds "1.5"
                  // to the filter argument.
                  float level = volumeMeta.getVolume();
                  volume = new Float(level);
               } else {
                  volume = null;
               }
               command.add(filter.append(volume).toString());
               Objects.requireNonNull(BoosterActivity.this);
               // Runs before the output argument is added and before the command executes.
               BoosterActivity.this.installLogCallback();
               command.add(StringDecoder.decode(-14483704425586L) + BoosterActivity.this.outputPath + StringDecoder.decode(-14492294360178L));
               owner = BoosterActivity.this;
               String commandLine = command.build();
               Intrinsics.checkNotNullExpressionValue(commandLine, StringDecoder.decode(-14500884294770L));
               // The activity is stored in pending so step 3 can assign conversionResult after
               // resuming.
               this.pending = owner;
               this.label = 3;
               result = owner.exec(commandLine, this);
               if (result == suspended) {
                  return suspended;
               }
            }
            owner.conversionResult = (FFmpegSession) result;
            FFmpegSession session = BoosterActivity.this.conversionResult;
            // A null session passes a null return code, which takes the failure branch.
            if (!ReturnCode.isSuccess(session != null ? session.getReturnCode() : null)) {
               String tag = BoosterActivity.this.logTag2;
               String failureFormat = StringDecoder.decode(-14745697430642L);
               // The failure text takes the session state, return code and failure stack trace; on
               // this branch the activity is neither finished nor is a result opened.
               Object[] args = new Object[3];
               FFmpegSession failed = BoosterActivity.this.conversionResult;
               args[0] = failed != null ? failed.state : null;
               args[1] = failed != null ? failed.getReturnCode() : null;
               args[2] = failed != null ? failed.failStackTrace : null;
               BoosterActivity.this.reportFailure(BoosterActivity.this.progressFragment, tag, String.format(failureFormat, args));
            } else {
               String tag = BoosterActivity.this.logTag2;
               StringDecoder.decode(-14625438346354L);
               // Below API 29 the output file is scanned and opened by its file URI; from 29 on it
               // is copied through saveToMediaStore and the returned URI is used.
               if (Build.VERSION.SDK_INT < 29) {
                  BoosterActivity activity = BoosterActivity.this;
                  FileUtils.scanFile(activity, activity.outputPath);
                  uri = Uri.fromFile(new File(BoosterActivity.this.outputPath));
               } else {
                  BoosterActivity activity = BoosterActivity.this;
                  String target = activity.outputPath;
                  Intrinsics.checkNotNull(target);
                  String directory = StringDecoder.decode(-14685567888498L);
                  AudioMeta mimeMeta = BoosterActivity.this.audioMeta;
                  String mimeType;
                  if (mimeMeta != null) {
                     mimeType = mimeMeta.getMimeType();
                  } else {
                     mimeType = null;
                  }
                  // The mime type and name must be present here; the checks throw if audioMeta or
                  // either field is null.
                  Intrinsics.checkNotNull(mimeType);
                  AudioMeta nameMeta = BoosterActivity.this.audioMeta;
                  String name;
                  if (nameMeta != null) {
                     name = nameMeta.getName();
                  } else {
                     name = null;
                  }
                  Intrinsics.checkNotNull(name);
                  this.pending = null;
                  this.label = 4;
                  result = activity.copyFileToMediaStore(target, directory, mimeType, name, this);
                  if (result == suspended) {
                     return suspended;
                  }
                  uri = (Uri) result;
               }
               // The URI string may be null if saving produced no URI; it is handed on as is with
               // the same flag value 8 used at step 4.
               ResultActivity.start(BoosterActivity.this, uri != null ? uri.toString() : null, StringDecoder.decode(-14719927626866L), 8);
               BoosterActivity.this.finish();
            }
            return Unit.INSTANCE;
         }
      }

      BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BoostTask(null));
   }

   @Override
   public final void onCancel() {
   }

   /**
    * audioMeta is read before the player is built because the media source comes from its URI.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_booster);
      ImmersionBar immersionBar = ImmersionBar.with(this);
      Intrinsics.checkNotNullExpressionValue(immersionBar, StringDecoder.decode(-15969763110002L));
      immersionBar.statusBarColor(R.color.toolbar_background);
      immersionBar.init();
      this.audioMeta = (AudioMeta) this.getIntent().getParcelableExtra(StringDecoder.decode(-15991237946482L));
      ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
      builder.setRenderersFactory(new DefaultRenderersFactory(this));
      ExoPlayer createdPlayer = builder.build();
      StringDecoder.decode(-16034187619442L);
      this.player = createdPlayer;
      // Playback starts as soon as prepare completes, with no extra play call.
      createdPlayer.setPlayWhenReady(true);
      ExoPlayer currentPlayer = this.player;
      if (currentPlayer == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-16283295722610L));
         throw null;
      }

      BoosterPlayerListener listener = new BoosterPlayerListener(this);
      // The listener is added to the wrapped exoPlayer, not to the ExoPlayer wrapper.
      currentPlayer.addListener(listener);
      AudioMeta meta = this.audioMeta;
      Uri uri = Uri.parse(meta != null ? meta.getUri() : null);
      ExoPlayer playerApi = this.player;
      if (playerApi == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-16313360493682L));
         throw null;
      }

      playerApi.setMediaItem(MediaItem.fromUri(uri));
      ExoPlayer preparedPlayer = this.player;
      if (preparedPlayer == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-16343425264754L));
         throw null;
      }

      preparedPlayer.prepare();
      ((ImageView) this.findViewCached(R.id.controlView)).setOnClickListener(new ControlClickListener(this, DEFAULT_FLAG));
      ((AppCompatSeekBar) this.findViewCached(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBarListener(this));
      this.setSupportActionBar((Toolbar) this.findViewCached(R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      Drawable navIcon = ((Toolbar) this.findViewCached(R.id.toolbar)).getNavigationIcon();
      if (navIcon != null) {
         // -1 is opaque white as an ARGB int; SRC_IN recolors the navigation icon while keeping
         // its shape.
         navIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
      }

      TextView fileNameView = (TextView) this.findViewCached(R.id.fileNameTextView);
      AudioMeta nameMeta = this.audioMeta;
      // A null name leaves the label empty.
      fileNameView.setText(nameMeta != null ? nameMeta.getName() : null);
      ((AppCompatSeekBar) this.findViewCached(R.id.volumeSeekBar)).setOnSeekBarChangeListener(new VolumeSeekListener(this));
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Clears every pending post, including the ProgressUpdater loop and queued statistics
      // runnables, before the player is released, so none of them reads a released player.
      this.mainHandler.removeCallbacksAndMessages(null);
      ExoPlayer currentPlayer = this.player;
      if (currentPlayer == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-16463684349042L));
         throw null;
      }

      currentPlayer.release();
      // Logged after every teardown, whether or not a conversion ran.
      EventLogger.logEvent(StringDecoder.decode(-16493749120114L), new java.util.HashMap<>());
   }

   @Override
   public final void onDismiss(boolean interrupt) {
      // The running command is cancelled only when the user interrupts it.
      if (interrupt) {
         FFmpegKit.cancel();
      }

   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, StringDecoder.decode(-16442209512562L));
      // The home item is the up arrow enabled in onCreate; it closes the screen instead of
      // navigating to a parent.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   /**
    * Each run updates the seek bar and time label, then reposts itself every 30 ms until
    * mainHandler is cleared.
    */
   public final class ProgressUpdater implements Runnable {
      @Override
      public final void run() {
         ExoPlayer currentPlayer = BoosterActivity.this.player;
         if (currentPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-15815144287346L));
            throw null;
         }

         long currentMillis = currentPlayer.getCurrentPosition();
         BoosterActivity activity = BoosterActivity.this;
         ProgressBar seekBar = (AppCompatSeekBar) activity.findViewCached(R.id.seekBar);
         // Multiplying before dividing keeps integer precision: position 30000 and duration 120000
         // give 3000000 / 120000 = 25, while dividing first would give 0.
         long scaled = 100 * currentMillis;
         ExoPlayer durationPlayer = activity.player;
         if (durationPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-15845209058418L));
            throw null;
         }

         // The result is a percentage, so the seek bar is expected to have a maximum of 100.
         seekBar.setProgress((int) (scaled / durationPlayer.getDuration()));
         ((TextView) activity.findViewCached(R.id.curTimeTextView))
                 .setText(activity.timeFormat.format(Long.valueOf(currentMillis)));
         // Reposting the shared progressUpdater keeps a single loop; onDestroy removing all
         // callbacks is what stops it.
         BoosterActivity.this.mainHandler.postDelayed(BoosterActivity.this.progressUpdater, 30L);
      }
   }
}
