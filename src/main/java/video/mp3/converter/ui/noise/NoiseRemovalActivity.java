/*
 * Plays one audio item passed in the launching intent, shows its name, waveform and play position,
 * and runs a processing command on it whose session decides success or failure. onCreate builds,
 * prepares and starts the player, sets up the toolbar, the wave view, a play-area click listener
 * and a tabbed pager, then launches an initial load coroutine. reduce shows a progress dialog and
 * starts a coroutine that may copy the media to a file, probes its format, builds and runs the
 * command, and stores the resulting session. The player field is shared by the ticker,
 * pausePlayback and onDestroy, so it must be set in onCreate before any of them run. onDestroy
 * clears every pending main-handler post before releasing the player.
 */
package video.mp3.converter.ui.noise;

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
import com.google.android.exoplayer2.MediaItem;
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
import kotlinx.coroutines.CoroutineScope;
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Objects;

import com.arthenica.ffmpegkit.FFmpegKit;
import unnamed.InterstitialAdManager;
import unnamed.FormatAdapter;
import unnamed.InitialLoadTask;
import unnamed.NoiseModePagerAdapter;
import unnamed.PlayerStateListener;
import unnamed.ProStatus;
import unnamed.StringDecoder;
import androidx.appcompat.app.ActionBar;
import unnamed.TabTitleStrategy;
import unnamed.UiRunnable;
import unnamed.ActionClickListener;
import unnamed.WaveViewCallback;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.fragment.ProgressFragment;
import video.mp3.converter.ui.widget.AudioWaveView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class NoiseRemovalActivity extends BaseActivity implements ProgressFragment.DismissListener, FormatAdapter.Listener {
    public static final int defaultMode = 0;

    /**
     * Set by reduce when the progress dialog is shown; the command's failure path dismisses it
     * only if it is non-null.
     */
    public ProgressFragment progressFragment;
    /**
     * Built inside the reduce coroutine from the input name, a fixed suffix and the input format;
     * the same value goes into the command line and is later turned into a File.
     */
    public String outputFileName;
    /**
     * Holds the session returned by executeCommand; its returnCode picks the success or failure
     * branch, and its state, returnCode and output fill the failure message arguments.
     */
    public FFmpegSession conversionResult;
    public AudioMeta audioMeta;
    /**
     * Assigned once in onCreate; every reader checks it for null and throws the
     * uninitialized-property exception, so any use before onCreate fails at once.
     */
    public ExoPlayer player;
    /**
     * Keys are view ids, boxed to Integer by findCachedView; values are the views it has already
     * found.
     */
    public LinkedHashMap cachedViews = new LinkedHashMap();

    public final String logTag4 = StringDecoder.decode(-55122684980338L);
    public final int[] modeStringIds = new int[]{R.string.ai, R.string.manual};
    /**
     * The ticker passes a Long position to this format, and DateFormat.format treats a Number as
     * epoch milliseconds; Locale.US keeps the digit output the same whatever the device locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode(-55208584326258L), Locale.US);
    /**
     * One shared instance that reposts itself, so clearing the main handler in onDestroy is what
     * ends the refresh loop.
     */
    public final NoiseRemovalActivity.PlaybackTicker playbackTicker = new NoiseRemovalActivity.PlaybackTicker();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noise_reduce);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.toolbar_background);
        immersionBar.init();

        // May be null when the extra is absent; each later read of audioMeta in this class checks
        // for null.
        audioMeta = (AudioMeta) getIntent().getParcelableExtra(StringDecoder.decode(-55255828966514L));

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        // The custom renderers factory is handed to the builder before build, so the built player
        // uses it.
        builder.setRenderersFactory(new DefaultRenderersFactory(this));
        ExoPlayer builtPlayer = builder.build();
        StringDecoder.decode(-55363203148914L);
        player = builtPlayer;
        // Playback starts by itself as soon as prepare, called below, has the item ready.
        builtPlayer.setPlayWhenReady(true);
        ExoPlayer currentPlayer = player;
        if (currentPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-55612311252082L));
            throw null;
        }

        // The state listener is added before the media item is set and prepared, so it sees the
        // state changes those calls cause.
        PlayerStateListener stateListener = new PlayerStateListener(this);
        currentPlayer.addListener(stateListener);
        AudioMeta meta = audioMeta;
        Uri uri = Uri.parse(meta != null ? meta.getUri() : null);
        ExoPlayer basePlayer = player;
        if (basePlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-55642376023154L));
            throw null;
        }

        // The media item must be set before prepare, which loads whatever item is current.
        basePlayer.setMediaItem(MediaItem.fromUri(uri));
        ExoPlayer preparedPlayer = player;
        if (preparedPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-55672440794226L));
            throw null;
        }

        preparedPlayer.prepare();
        // The toolbar becomes the action bar, and the up arrow enabled next is handled in
        // onOptionsItemSelected.
        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        Drawable navigationIcon = ((Toolbar) this.findCachedView(R.id.toolbar)).getNavigationIcon();
        if (navigationIcon != null) {
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white, so SRC_IN paints the up arrow white
            // while keeping its shape.
            navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        TextView fileNameView = (TextView) this.findCachedView(R.id.fileNameTextView);
        AudioMeta nameMeta = audioMeta;
        fileNameView.setText(nameMeta != null ? nameMeta.getName() : null);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The initial load runs as a coroutine on the main dispatcher, tied to this activity's
        // lifecycle scope.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InitialLoadTask(this, null));
        ((ConstraintLayout) this.findCachedView(R.id.playLayout)).setOnClickListener(new ActionClickListener(this, 2));
        ((AudioWaveView) this.findCachedView(R.id.waveView)).setCallback(new WaveViewCallback(this));
        ((ViewPager2) this.findCachedView(R.id.viewPager)).setAdapter(new NoiseModePagerAdapter(this, audioMeta));
        // The steps from here on attach the mediator by hand: it refuses a second attach and a
        // pager with no adapter, so setAdapter on the pager must come first.
        TabLayout tabLayout = (TabLayout) this.findCachedView(R.id.tabLayout);
        ViewPager2 viewPager = (ViewPager2) this.findCachedView(R.id.viewPager);

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabTitleStrategy(this));
        mediator.attach();
        // Page changes in the pager now move the tab indicator.
        // The observer rebuilds the tabs whenever the adapter's data changes.
        // Creates one tab for each adapter item, titled through TabTitleStrategy.
        // Places the indicator on the pager's current page with zero offset, so tabs and page
        // agree from the start.
        // Registers with the event bus only when not purchased, while onDestroy always
        // unregisters.
        if (!ProStatus.isPro()) {
            InterstitialAdManager.getInstance().load(StringDecoder.decode(-55298778639474L), this.getApplicationContext());
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes every pending post, the ticker and queued UiRunnables included, before the
        // player is released, so none of them can run against a released player.
        this.mainHandler.removeCallbacksAndMessages(null);
        ExoPlayer currentPlayer = player;
        if (currentPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-55852829420658L));
            throw null;
        }

        currentPlayer.release();
        InterstitialAdManager.getInstance().release(StringDecoder.decode(-55882894191730L));
        InterstitialAdManager.getInstance().release(StringDecoder.decode(-55947318701170L));
    }

    @Override
    public final void onFfmpegStatistics(Statistics event) {
        StringDecoder.decode(-55723980401778L);
        // The event is wrapped and posted to the main handler, so the UI work in UiRunnable runs
        // on the main thread whatever thread delivered the statistics.
        this.mainHandler.post(new UiRunnable(this, event, 3));
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDismiss(boolean interrupt) {
        // The running command is cancelled only on an interrupt; a plain dismissal leaves it
        // running.
        if (interrupt) {
            FFmpegKit.cancel();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The constant is the platform id of the action bar's home item, which is the up arrow
        // enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The View argument is not read; the method shows the dialog and hands the work to a
     * coroutine, so it returns at once.
     */
    public final void reduce(View view) {
        // The dialog is shown with this activity as listener before the coroutine starts, so a
        // dismissal can cancel the command through onDismiss.
        this.progressFragment = ProgressFragment.show(this, this);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        @DebugMetadata(
                c = "video.mp3.converter.ui.noise.NoiseRemovalActivity$reduce$1",
                f = "NoiseRemovalActivity.kt",
                l = {187, 189, 206},
                m = "invokeSuspend"
        )
        final class ReduceTask extends SuspendLambda implements Function2<Object, Object, Object> {
            // Keeps the one value needed after a suspension: the AudioMeta when resuming in state
            // 1, the activity in state 3, and null in state 2.
            public Object L$0;
            // 0 on first entry; set to 1, 2 or 3 just before each suspending call so a resume
            // jumps to the right step.
            public int label;

            public ReduceTask(Continuation<? super ReduceTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Each start builds a fresh instance, so label begins at 0 and no state carries
                // over from an earlier run.
                return (Continuation<Unit>) (Continuation) new ReduceTask((Continuation) completion);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                CoroutineScope coroutineScope = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;
                // Starts a fresh instance with Unit as the first result, which enters state 0.
                return new ReduceTask(continuation).invokeSuspend(Unit.INSTANCE);
            }

            // Resumable state machine: label records which suspending call the coroutine resumes from.
            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int state = this.label;
                String missing = null;
                NoiseRemovalActivity target;
                commandFinished:
                {
                    formatProbed:
                    {
                        AudioMeta meta;
                        // Resume dispatch: state 1 stores the copied path, state 2 goes on to
                        // build the command, state 3 goes to result handling, and any other label
                        // throws.
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    if (state != 3) {
                                        throw new IllegalStateException(StringDecoder.decode(-54916526550130L));
                                    }
                                    target = (NoiseRemovalActivity) this.L$0;
                                    ResultKt.throwOnFailure(result);
                                    // The command result is in hand, so command building is
                                    // skipped.
                                    break commandFinished;
                                }
                                ResultKt.throwOnFailure(result);
                                // Probing has finished, so control moves on to naming the output
                                // and building the command.
                                break formatProbed;
                            }
                            meta = (AudioMeta) this.L$0;
                            ResultKt.throwOnFailure(result);
                            // A resumed copy returns the new file path, which replaces the path in
                            // the meta.
                            meta.setPath((String) result);
                        } else {
                            ResultKt.throwOnFailure(result);
                            // The copy runs only on API 29; on API 30, for example, state 0 goes
                            // straight to probing with the path already in the meta.
                            if (Build.VERSION.SDK_INT == 29) {
                                NoiseRemovalActivity activity = NoiseRemovalActivity.this;
                                meta = activity.audioMeta;
                                if (meta != null) {
                                    Uri uri = Uri.parse(meta.getUri());
                                    this.L$0 = meta;
                                    this.label = 1;
                                    // Returns either the path right away or the suspended marker,
                                    // in which case the coroutine later resumes in state 1 with
                                    // the path as result.
                                    result = activity.copyMediaStoreToFile(uri, this);
                                    if (result == suspended) {
                                        return suspended;
                                    }
                                    meta.setPath((String) result);
                                }
                            }
                        }
                        NoiseRemovalActivity activity = NoiseRemovalActivity.this;
                        AudioMeta pathMeta = activity.audioMeta;
                        // The path may be null if audioMeta is null; it is passed to probeFormat
                        // together with the meta.
                        String path = pathMeta != null ? pathMeta.getPath() : null;
                        AudioMeta probeMeta = NoiseRemovalActivity.this.audioMeta;
                        // L$0 is cleared because the step after probing needs nothing saved.
                        this.L$0 = null;
                        this.label = 2;
                        if (activity.probeFormat(path, probeMeta, this) == suspended) {
                            return suspended;
                        }
                    }
                    NoiseRemovalActivity activity = NoiseRemovalActivity.this;
                    AudioMeta nameMeta = activity.audioMeta;
                    String name = nameMeta != null ? nameMeta.getName() : null;
                    String suffix = StringDecoder.decode(-53825604856946L);
                    AudioMeta formatMeta = NoiseRemovalActivity.this.audioMeta;
                    // The output name must exist before the command is built, since one of the
                    // arguments embeds it.
                    activity.outputFileName = FileUtils.getOutputPath(name, suffix, formatMeta != null ? formatMeta.getFormat() : null);
                    CommandBuilder commandBuilder = new CommandBuilder();
                    // The input argument wraps the input path between fixed text pieces, and the
                    // whole string is added as a single entry.
                    StringBuilder inputArgument = ArgHelper.startArgument(-53859964595314L, commandBuilder)
                            .append(StringDecoder.decode(-53872849497202L));
                    AudioMeta inputMeta = NoiseRemovalActivity.this.audioMeta;
                    commandBuilder.add(inputArgument.append(inputMeta != null ? inputMeta.getPath() : null)
                            .append(StringDecoder.decode(-53881439431794L)).toString());
                    commandBuilder.add(StringDecoder.decode(-53890029366386L));
                    Objects.requireNonNull(NoiseRemovalActivity.this);
                    // This argument points at a file in the app's private files directory, joined
                    // to a fixed prefix.
                    commandBuilder.add(StringDecoder.decode(-53907209235570L) + new File(NoiseRemovalActivity.this.getFilesDir(),
                            StringDecoder.decode(-53950158908530L)).getAbsolutePath());
                    Objects.requireNonNull(NoiseRemovalActivity.this);
                    // The log callback is installed before the command is built and run, so output
                    // from the whole run reaches it.
                    NoiseRemovalActivity.this.installLogCallback();
                    commandBuilder.add(StringDecoder.decode(-54401130474610L) + NoiseRemovalActivity.this.outputFileName
                            + StringDecoder.decode(-54409720409202L));
                    target = NoiseRemovalActivity.this;
                    String command = commandBuilder.build();
                    // The activity is saved so that a resume in state 3 can store the session on
                    // it.
                    this.L$0 = target;
                    this.label = 3;
                    result = target.exec(command, this);
                    if (result == suspended) {
                        return suspended;
                    }
                }
                // Both the direct path and the state-3 resume arrive here with result holding the
                // session.
                target.conversionResult = (FFmpegSession) result;
                FFmpegSession session = NoiseRemovalActivity.this.conversionResult;
                // Any return code that ReturnCode does not report as success takes this branch,
                // which dismisses the dialog and builds a message from the session's state, return
                // code and output.
                if (!ReturnCode.isSuccess(session != null ? session.getReturnCode() : null)) {
                    DialogFragment fragment = NoiseRemovalActivity.this.progressFragment;
                    if (fragment != null) {
                        fragment.dismissAllowingStateLoss();
                    }
                    String tag = NoiseRemovalActivity.this.logTag4;
                    String format = StringDecoder.decode(-54706073152626L);
                    Object[] args = new Object[3];
                    FFmpegSession failedSession = NoiseRemovalActivity.this.conversionResult;
                    args[0] = failedSession != null ? failedSession.state : null;
                    args[1] = failedSession != null ? failedSession.getReturnCode() : null;
                    args[2] = failedSession != null ? failedSession.getOutput() : missing;
                    Log.e(tag, String.format(format, args));
                    return Unit.INSTANCE;
                }
                String tag = NoiseRemovalActivity.this.logTag4;
                StringDecoder.decode(-54542864395378L);
                Uri output = Uri.fromFile(new File(NoiseRemovalActivity.this.outputFileName));
                ExoPlayer outputPlayer = NoiseRemovalActivity.this.player;
                if (outputPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-54602993937522L));
                    throw null;
                }
                // The player, which plays as soon as it is ready, now plays the reduced output.
                outputPlayer.setMediaItem(MediaItem.fromUri(output));
                outputPlayer.prepare();
                DialogFragment fragment = NoiseRemovalActivity.this.progressFragment;
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss();
                }
                return Unit.INSTANCE;
            }
        }
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ReduceTask(null));
    }

    /**
     * Returns the cached view for the id, or on a miss calls findViewById and caches the result
     * only if it is non-null, so a missing id is looked up again on every call and yields null.
     */
    public final View findCachedView(int id) {
        LinkedHashMap views = this.cachedViews;
        View view = (View) views.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                views.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    /**
     * Only a playing player is changed, and setPlayWhenReady(false) pauses it while keeping its
     * position.
     */
    public final void pausePlayback() {
        ExoPlayer basePlayer = player;
        if (basePlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-55771225042034L));
            throw null;
        }
        if (basePlayer.isPlaying()) {
            ExoPlayer currentPlayer = player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-55801289813106L));
                throw null;
            }
            currentPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Each run reads the player position, moves the wave view marker, shows the position as text,
     * and schedules the next run 30 ms later, so it keeps going until the main handler is cleared.
     */
    public final class PlaybackTicker implements Runnable {
        @Override
        public final void run() {
            ExoPlayer currentPlayer = NoiseRemovalActivity.this.player;
            if (currentPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-53696755838066L));
                throw null;
            }

            long position = currentPlayer.getCurrentPosition();
            NoiseRemovalActivity activity = NoiseRemovalActivity.this;
            ((AudioWaveView) activity.findCachedView(R.id.waveView)).setPlayPosition(position);
            ((TextView) activity.findCachedView(R.id.curTimeTextView)).setText(activity.timeFormat.format(Long.valueOf(position)));
            NoiseRemovalActivity owner = NoiseRemovalActivity.this;
            // The shared instance is reposted rather than a new one, so clearing the handler stops
            // the whole chain.
            owner.mainHandler.postDelayed(owner.playbackTicker, 30L);
        }
    }
}
