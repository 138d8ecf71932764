/*
 * Plays a source audio track beside a noise-reduced copy of it, each on its own ExoPlayer with its
 * own play button, seek bar and time label. onCreate reads an AudioMeta from the launching intent,
 * builds both players, prepares the source, registers click listeners on six buttons and hands an
 * AudioLoadTask to a shared executor. reduce shows a progress dialog and launches a coroutine that
 * settles the source path, probes it, builds an FFmpeg command whose filter argument depends on
 * reduceMode, runs it and, on success, loads the output into the second player. Two self-reposting
 * Runnables refresh each player's seek bar and time label every 30 ms, and onDestroy clears the
 * handler queue and releases both players.
 */
package video.mp3.converter.ui;

import android.graphics.Color;
import unnamed.BaseActivity;
import unnamed.CommandBuilder;










import com.arthenica.ffmpegkit.FFmpegSession;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import com.arthenica.ffmpegkit.ReturnCode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.util.Log;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import unnamed.AfftdnClickListener;
import unnamed.AppBar;
import unnamed.AppEvent;
import unnamed.AppExecutors;
import unnamed.AudioLoadTask;
import unnamed.BdClickListener;
import unnamed.CbClickListener;
import unnamed.EventCenter;
import unnamed.EventTask;
import unnamed.LaunchContext;
import unnamed.LqClickListener;
import unnamed.MediaEntry;
import unnamed.MpClickListener;
import unnamed.OutputPaths;
import unnamed.PlayClickListener;
import unnamed.PlayerListener;
import unnamed.ReducePlayClickListener;
import unnamed.ReducePlayerListener;
import unnamed.ReduceSeekBarListener;
import unnamed.SeekBarListener;
import unnamed.ShClickListener;
import unnamed.StringDecoder;
import unnamed.TaskCompletion;
import unnamed.TaskRegistry;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.fragment.ProgressFragment;
import video.mp3.converter.ui.widget.AudioWaveView;

public final class NoiseReduceActivity extends BaseActivity implements ProgressFragment.DismissListener, EventCenter.Listener {

    /**
     * Tag passed to Log.e when a reduction run fails.
     */
    public final String logTag = StringDecoder.decode(-38523880084114L);
    /**
     * Plays the untouched source; it is built, given the source Uri and prepared in onCreate, and
     * ProgressUpdater reads its position.
     */
    public ExoPlayer player;
    /**
     * Gets no media item in onCreate; the coroutine gives it the output file only after a
     * successful FFmpeg run.
     */
    public ExoPlayer reducePlayer;
    public AudioMeta audioMeta;
    /**
     * Session returned by the last exec call; it is read right after assignment to pick the
     * success or failure branch.
     */
    public FFmpegSession convertResult;
    /**
     * Set by the coroutine before the command is built, then used twice: inside the output
     * argument and as the file the second player loads.
     */
    public String outputPath;
    /**
     * Shown by reduce and dismissed on both the success and the failure branch of the coroutine.
     */
    public ProgressFragment progressDialog;
    /**
     * onCreate sets this to UTC so a millisecond position formats as elapsed time: 65 000 ms
     * becomes a moment 65 seconds after the epoch in UTC, so the shown fields carry no
     * local-offset shift.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode(-38592599560850L), Locale.US);
    public static final int initialMode = 0;
    /**
     * Chooses the filter branch in the coroutine's switch; only values 0 to 5 add a filter
     * argument, and any other value adds none.
     */
    public int reduceMode;
    /**
     * Keyed by boxed view id; filled lazily by findCachedView and never cleared.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    /**
     * Single instances, so each repost schedules the same object and
     * removeCallbacksAndMessages(null) in onDestroy can drop it.
     */
    public final NoiseReduceActivity.ProgressUpdater progressUpdater = new NoiseReduceActivity.ProgressUpdater();
    public final NoiseReduceActivity.ReduceProgressUpdater reduceProgressUpdater = new NoiseReduceActivity.ReduceProgressUpdater();

    @Override
    public final void onEventReceived(AppEvent event) {
        StringDecoder.decode(-40383600923282L);
        // The event is posted to mainHandler instead of being handled on the caller's thread; a
        // task still queued at onDestroy is dropped by removeCallbacksAndMessages.
        this.mainHandler.post(new EventTask(this, event));
    }

    // Looks a view up once and keeps it by id
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        // A miss falls back to findViewById; a null result is not stored, so an id with no view is
        // searched again on every call.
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.layout.activity_noise_reduce);
        // Must precede any formatting of positions, which happens only once the updaters run.
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        ImmersionBar immersionBar = ImmersionBar.with(this);
        Intrinsics.checkNotNullExpressionValue(immersionBar, StringDecoder.decode(-38618369364626L));
        immersionBar.j(videotoaudio.mp3converter.videotomp3.mp3extractor.R.color.toolbar_background);
        immersionBar.e();
        // The extra may be absent, leaving audioMeta null; later reads of it are all null-checked.
        this.audioMeta = (AudioMeta) this.getIntent().getParcelableExtra(StringDecoder.decode(-38639844201106L));
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
        playerBuilder.setFactory(new DefaultRenderersFactory(this));
        ExoPlayer current = playerBuilder.build();
        StringDecoder.decode(-39700701123218L);
        this.player = current;
        // With playWhenReady set, playback starts on its own as soon as prepare finishes.
        current.setPlayWhenReady(true);
        current = this.player;
        // Kotlin-style uninitialized-property check; the field was just assigned, so it does not
        // fire here.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-39949809226386L));
        }

        PlayerListener playerListener = new PlayerListener(this);
        current.internalPlayer.addListener(playerListener);
        AudioMeta meta = this.audioMeta;
        Uri uri = Uri.parse(meta != null ? meta.getUri() : null);
        current = this.player;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-39979873997458L));
        }

        current.setMediaItem(MediaEntry.fromUri(uri));
        current = this.player;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-40009938768530L));
        }

        // The media item is set before prepare, so preparation loads the source right away.
        current.prepare();
        ((ImageView) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.controlView))
                .setOnClickListener(new PlayClickListener(this, 1));
        ((AppCompatSeekBar) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.seekBar)).setOnSeekBarChangeListener(new SeekBarListener(this));
        // Built like the first player, but it stays empty until a reduction run succeeds.
        ExoPlayer.Builder reduceBuilder = new ExoPlayer.Builder(this);
        reduceBuilder.setFactory(new DefaultRenderersFactory(this));
        current = reduceBuilder.build();
        StringDecoder.decode(-40040003539602L);
        this.reducePlayer = current;
        current.setPlayWhenReady(true);
        current = this.reducePlayer;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-40310586479250L));
        }

        ReducePlayerListener reduceListener = new ReducePlayerListener(this);
        current.internalPlayer.addListener(reduceListener);
        ((ImageView) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.controlReduceView))
                .setOnClickListener(new ReducePlayClickListener(this, 0));
        ((AppCompatSeekBar) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.reduceSeekBar)).setOnSeekBarChangeListener(new ReduceSeekBarListener(this));
        // The toolbar must be attached first, since getAppBar is then required to be non-null.
        this.attachToolbar((Toolbar) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.toolbar));
        AppBar appBar = this.getAppBar();
        Intrinsics.checkNotNull(appBar);
        appBar.setDisplayHomeAsUpEnabled(true);
        appBar.setHomeButtonEnabled(true);
        Drawable navigationIcon = ((Toolbar) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.toolbar)).getNavigationIcon();
        if (navigationIcon != null) {
            // The toolbar's back arrow is tinted white with SRC_IN, which keeps its shape and
            // replaces its colour.
            navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        AudioMeta nameMeta = this.audioMeta;
        ((TextView) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.fileNameTextView)).setText(nameMeta != null ? nameMeta.getName() : null);
        ((MaterialButton) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.bdButton))
                .setOnClickListener(new BdClickListener(this, 1));
        ((MaterialButton) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.cbButton))
                .setOnClickListener(new CbClickListener(this, 0));
        ((MaterialButton) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.lqButton))
                .setOnClickListener(new LqClickListener(this, 1));
        ((MaterialButton) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.mpButton))
                .setOnClickListener(new MpClickListener(this, 1));
        ((MaterialButton) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.shButton))
                .setOnClickListener(new ShClickListener(this, 1));
        ((MaterialButton) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.afftdnButton))
                .setOnClickListener(new AfftdnClickListener(this, 1));
        ((Executor) AppExecutors.getInstance().executor).execute(new AudioLoadTask(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Queued callbacks are removed before the players are released, so neither progress
        // updater runs against a released player.
        this.mainHandler.removeCallbacksAndMessages(null);
        ExoPlayer current = this.player;
        // Always built in onCreate, so this check does not fire after a normal create.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-40452320400018L));
        }

        current.release();
        ExoPlayer reduce = this.reducePlayer;
        // Built in onCreate like the first player, yet here it is released only when non-null
        // instead of failing.
        if (reduce != null) {
            reduce.release();
        }
        // Drops the registry entry for a fixed key when the screen goes away.
        TaskRegistry.getInstance().remove(StringDecoder.decode(-40482385171090L));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, StringDecoder.decode(-40430845563538L));
        // The home item is the up arrow enabled in onCreate; it closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public final void onDismiss(boolean interrupt) {
        // Completion is reported only when the user interrupts the overlay; a plain dismissal does
        // nothing.
        if (interrupt) {
            TaskCompletion.notifyFinished();
        }

    }

    public final void reduce(View view) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(-40362126086802L));
        // The dialog is shown before the coroutine starts, so it covers the whole run. Passing
        // this activity as DismissListener routes the dialog's dismissals to onDismiss.
        this.progressDialog = ProgressFragment.show(this, this);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // lifecycleScope cancels the coroutine when this activity's lifecycle is destroyed, so a
        // run still in progress stops with the screen.
        BuildersKt.launch(scope, LaunchContext.DEFAULT, CoroutineStart.DEFAULT, new NoiseReduceActivity.ReduceCoroutine(null));
    }

    // Resolves the source path, prepares it, then runs the noise-reduction command
    private final class ReduceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * The one value kept across a suspension: the AudioMeta while label is 1, null while it is
         * 2, and this activity while it is 3.
         */
        public Object savedValue;
        /**
         * 0 means not started, 1 is waiting on the MediaStore copy, 2 on probeFormat, and 3 on
         * exec.
         */
        public int label;

        ReduceCoroutine(Continuation<? super ReduceCoroutine> completion) {
            // Arity 2 matches the Function2 that launch calls.
            super(2, (Continuation) completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new NoiseReduceActivity.ReduceCoroutine((Continuation) completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            Continuation continuation = (Continuation) completion;
            // A fresh instance starts at label 0 and is driven with Unit as its first result.
            return new NoiseReduceActivity.ReduceCoroutine(continuation).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int state = this.label;
            NoiseReduceActivity target;
            // The labeled blocks let a resumed state skip finished steps: label 3 jumps straight
            // to handling the session, label 2 skips the probe, and label 1 continues from the
            // copy result.
            converted: {
                prepared: {
                    AudioMeta meta;
                    // label tells at which step the coroutine resumes
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    // Any label above 3 is an impossible resume state.
                                    throw new IllegalStateException(StringDecoder.decode(-38214642438802L));
                                }
                                target = (NoiseReduceActivity) this.savedValue;
                                // Rethrows the exception if the suspended call finished with a
                                // failure rather than a value.
                                ResultKt.throwOnFailure(result);
                                break converted;
                            }
                            ResultKt.throwOnFailure(result);
                            break prepared;
                        }
                        meta = (AudioMeta) this.savedValue;
                        ResultKt.throwOnFailure(result);
                        // Resuming at label 1: the copied file path returned by
                        // copyMediaStoreToFile replaces the meta's path.
                        meta.setPath((String) result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        // Only on API level 29 is the source first copied out of MediaStore; on
                        // other levels the existing path is used as it is.
                        if (Build.VERSION.SDK_INT == 29) {
                            NoiseReduceActivity activity = NoiseReduceActivity.this;
                            meta = activity.audioMeta;
                            if (meta != null) {
                                Uri uri = Uri.parse(meta.getUri());
                                Intrinsics.checkNotNullExpressionValue(uri, StringDecoder.decode(-37024936497810L));
                                this.savedValue = meta;
                                this.label = 1;
                                result = activity.copyMediaStoreToFile(uri, this);
                                // If the copy did not suspend, its result arrives here at once and
                                // the path is set inline, just as in the resumed case.
                                if (result == suspended) {
                                    return suspended;
                                }
                                meta.setPath((String) result);
                            }
                        }
                    }
                    NoiseReduceActivity activity = NoiseReduceActivity.this;
                    AudioMeta sourceMeta = activity.audioMeta;
                    String sourcePath = sourceMeta != null ? sourceMeta.getPath() : null;
                    AudioMeta audio = NoiseReduceActivity.this.audioMeta;
                    // Nothing has to survive the probe, so the saved value is cleared.
                    this.savedValue = null;
                    this.label = 2;
                    // Only probeFormat's suspension matters; any value it returns is not read.
                    if (activity.probeFormat(sourcePath, audio, this) == suspended) {
                        return suspended;
                    }
                }

                NoiseReduceActivity activity = NoiseReduceActivity.this;
                AudioMeta nameMeta = activity.audioMeta;
                String name = nameMeta != null ? nameMeta.getName() : null;
                String suffix = StringDecoder.decode(-37123720745618L);
                AudioMeta formatMeta = NoiseReduceActivity.this.audioMeta;
                // Built from the name, a fixed suffix and the source format; when audioMeta is
                // null, all three of those inputs arrive as null.
                activity.outputPath = OutputPaths.create(name, suffix, formatMeta != null ? formatMeta.getFormat() : null);
                CommandBuilder command = new CommandBuilder();
                command.add(StringDecoder.decode(-37158080483986L));
                StringBuilder builder = new StringBuilder().append(StringDecoder.decode(-37170965385874L));
                AudioMeta pathMeta = NoiseReduceActivity.this.audioMeta;
                // The input argument is the source path placed between two fixed pieces.
                String input = builder.append(pathMeta != null ? pathMeta.getPath() : null).append(StringDecoder.decode(-37179555320466L)).toString();
                command.add(input);
                command.add(StringDecoder.decode(-37188145255058L));
                // Modes 0 to 4 each append a prefix plus the absolute path of a file under
                // getFilesDir(); mode 2, for example, adds its prefix followed by that file's full
                // path. Mode 5 adds one argument with no file.
                switch (NoiseReduceActivity.this.reduceMode) {
                    case 0:
                        command.add(StringDecoder.decode(-37205325124242L) +
                                 (new File(NoiseReduceActivity.this.getFilesDir(), StringDecoder.decode(-37248274797202L))).getAbsolutePath());
                        break;
                    case 1:
                        command.add(StringDecoder.decode(-37282634535570L) +
                                 (new File(NoiseReduceActivity.this.getFilesDir(), StringDecoder.decode(-37325584208530L))).getAbsolutePath());
                        break;
                    case 2:
                        command.add(StringDecoder.decode(-37359943946898L) +
                                 (new File(NoiseReduceActivity.this.getFilesDir(), StringDecoder.decode(-37402893619858L))).getAbsolutePath());
                        break;

                    case 3:
                        command.add(StringDecoder.decode(-37437253358226L) +
                                 (new File(NoiseReduceActivity.this.getFilesDir(), StringDecoder.decode(-37480203031186L))).getAbsolutePath());
                        break;

                    case 4:
                        command.add(StringDecoder.decode(-37514562769554L) +
                                 (new File(NoiseReduceActivity.this.getFilesDir(), StringDecoder.decode(-37557512442514L))).getAbsolutePath());
                        break;
                    case 5:
                        command.add(StringDecoder.decode(-37591872180882L));
                        break;
                }

                // Runs after outputPath is set and before the output argument is added.
                NoiseReduceActivity.this.prepareOutput();
                command.add(StringDecoder.decode(-37699246363282L) + NoiseReduceActivity.this.outputPath + StringDecoder.decode(-37707836297874L));
                target = NoiseReduceActivity.this;
                String commandLine = command.build();
                Intrinsics.checkNotNullExpressionValue(commandLine, StringDecoder.decode(-37716426232466L));
                // Keeps the activity so that resuming at label 3 can assign convertResult.
                this.savedValue = target;
                this.label = 3;
                result = target.exec(commandLine, this);
                if (result == suspended) {
                    return suspended;
                }
            }

            // Reached both directly and on resume; in either case result holds the FFmpeg session.
            target.convertResult = (FFmpegSession) result;
            FFmpegSession session = NoiseReduceActivity.this.convertResult;
            // A null session gives a null return code, which ReturnCode.isSuccess treats as
            // failure.
            if (ReturnCode.isSuccess(session != null ? session.getReturnCode() : null)) {
                String tag = NoiseReduceActivity.this.logTag;
                StringDecoder.decode(-37840980284050L);
                // On success the output file becomes the second player's media item; with
                // playWhenReady already set, it starts once prepare completes.
                Uri outputUri = Uri.fromFile(new File(NoiseReduceActivity.this.outputPath));
                ExoPlayer reduceBase = NoiseReduceActivity.this.reducePlayer;
                if (reduceBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-37901109826194L));
                }

                reduceBase.setMediaItem(MediaEntry.fromUri(outputUri));
                ExoPlayer reduce = NoiseReduceActivity.this.reducePlayer;
                if (reduce == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-37952649433746L));
                }

                reduce.prepare();
                DialogFragment dialog = (DialogFragment) NoiseReduceActivity.this.progressDialog;
                if (dialog != null) {
                    // dismissAllowingStateLoss still works after the activity has saved its state,
                    // where a plain dismiss would throw.
                    dialog.dismissAllowingStateLoss();
                }
            } else {
                // On failure the dialog is closed first; then the session's state, return code and
                // output are logged as the three format arguments.
                DialogFragment dialog = (DialogFragment) NoiseReduceActivity.this.progressDialog;
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }

                String tag = NoiseReduceActivity.this.logTag;
                String format = StringDecoder.decode(-38004189041298L);
                Object[] args = new Object[3];
                FFmpegSession failed = NoiseReduceActivity.this.convertResult;
                args[0] = failed != null ? failed.state : null;
                args[1] = failed != null ? failed.getReturnCode() : null;
                args[2] = failed != null ? failed.getOutput() : null;
                Log.e(tag, String.format(format, args));
            }

            // Returning Unit completes the coroutine.
            return Unit.INSTANCE;
        }
    }

    /**
     * Maps the reduced player's position to a 0 to 100 seek value and a time label. Multiplying
     * before dividing keeps the integer percentage: 15 000 of 60 000 ms gives 100 * 15000 / 60000
     * = 25, whereas dividing first would give 0.
     */
    public final class ReduceProgressUpdater implements Runnable {
        @Override
        public final void run() {
            ExoPlayer reduce = NoiseReduceActivity.this.reducePlayer;
            if (reduce == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-38420800869010L));
            }
            long position = reduce.getCurrentPosition();
            ExoPlayer durationSource = NoiseReduceActivity.this.reducePlayer;
            if (durationSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-38472340476562L));
            }
            ((AppCompatSeekBar) NoiseReduceActivity.this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.reduceSeekBar)).setProgress((int) (100 * position / durationSource.getDuration()));
            ((TextView) NoiseReduceActivity.this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.curTimeReduceTextView)).setText(NoiseReduceActivity.this.timeFormat.format(position));
            // Once started it keeps rescheduling itself every 30 ms until it is removed from the
            // handler.
            NoiseReduceActivity.this.mainHandler.postDelayed(NoiseReduceActivity.this.reduceProgressUpdater, 30L);
        }
    }

    /**
     * Same refresh for the source player. It also moves the waveform marker using the content
     * position, so the seek bar, the time label and the wave stay in step.
     */
    public final class ProgressUpdater implements Runnable {
        @Override
        public final void run() {
            ExoPlayer current = NoiseReduceActivity.this.player;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-36934742184594L));
            }
            long position = current.getCurrentPosition();
            ExoPlayer durationSource = NoiseReduceActivity.this.player;
            if (durationSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-36964806955666L));
            }
            ((AppCompatSeekBar) NoiseReduceActivity.this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.seekBar)).setProgress((int) (100 * position / durationSource.getDuration()));
            ((TextView) NoiseReduceActivity.this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.curTimeTextView)).setText(NoiseReduceActivity.this.timeFormat.format(position));
            AudioWaveView waveView = (AudioWaveView) NoiseReduceActivity.this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.audioWaveView);
            ExoPlayer positionSource = NoiseReduceActivity.this.player;
            if (positionSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-36994871726738L));
            }
            waveView.setPlayPosition(positionSource.getContentPosition());
            // Reposts the same instance, which onDestroy's removeCallbacksAndMessages(null)
            // clears.
            NoiseReduceActivity.this.mainHandler.postDelayed(NoiseReduceActivity.this.progressUpdater, 30L);
        }
    }
}
