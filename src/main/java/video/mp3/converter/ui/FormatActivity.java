/*
 * Previews one chosen media item, lets the user pick an output format from a grid, and runs a
 * conversion command in a coroutine. onCreate reads the AudioMeta from the intent, builds the
 * player, and wires up the controls, the toolbar, the format grid and, for non-premium users, a
 * native ad. convert shows a ProgressFragment and launches ConvertTask, which derives the output
 * name and path, builds and runs the command, and on success publishes the result, opens it and
 * finishes the activity. ProgressUpdater reposts itself on mainHandler until onDestroy clears that
 * handler, and all view lookups go through the viewCache map.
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
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import video.mp3.converter.ui.ResultActivity;

import com.arthenica.ffmpegkit.ReturnCode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.LifecycleCoroutineScope;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.NativeAd;
import com.gyf.immersionbar.ImmersionBar;
import com.microsoft.appcenter.analytics.Analytics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import androidx.appcompat.app.ActionBar;
import unnamed.InterstitialAdManager;
import unnamed.AdManager;
import unnamed.EventLogger;
import unnamed.ControlClickListener;
import unnamed.NameUtils;
import unnamed.FormatAdapter;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.exoplayer2.MediaItem;
import unnamed.MimeUtils;
import unnamed.NativeAdListener;
import unnamed.PlayerListener;
import unnamed.ProStatus;
import unnamed.SeekBarListener;
import unnamed.StringDecoder;
import unnamed.UiRunnable;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import video.mp3.converter.ad.view.NativeRenderView;
import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.fragment.ProgressFragment;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Receives conversion progress, cancel and dismiss callbacks as the ProgressFragment listener, and
 * receives format-grid callbacks as the FormatAdapter listener.
 */
public final class FormatActivity extends BaseActivity implements ProgressFragment.DismissListener, FormatAdapter.Listener {
    /**
     * Reassigned each time convert runs, so a second conversion replaces the reference to the
     * earlier dialog.
     */
    public ProgressFragment progressFragment;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until onCreate assigns it. Every later read checks for null and throws rather than
     * continuing with a missing player.
     */
    public ExoPlayer player;
    /**
     * Used only by ProgressUpdater to format millisecond playback positions. Locale.US keeps the
     * output independent of the device locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode(-30087320611954L), Locale.US);
    /**
     * Maps a view id, boxed as an Integer, to the view that was found for it. Only non-null
     * lookups are stored, so an id with no view is searched again on every call.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Filled from the launching intent in onCreate and null if that extra is absent. convert
     * rewrites its name and, on API 29, its path.
     */
    public AudioMeta audioMeta;
    /**
     * Set at the start of each conversion before the command is built, then read again when the
     * finished file is published.
     */
    public String outputPath;
    public final String logTag = StringDecoder.decode(-30022896102514L);
    /**
     * Holds the outcome of the last exec call. It is read back as a FFmpegSession to check the
     * return code.
     */
    public FFmpegSession result;
    /**
     * A single instance, so the same Runnable is reposted on every tick.
     */
    public final FormatActivity.ProgressUpdater progressUpdater = new FormatActivity.ProgressUpdater();

    /**
     * The progress dialog is shown before the task is launched, so it is already on screen while
     * the work runs.
     */
    public final void convert(View view) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(-30645666360434L));

        this.progressFragment = ProgressFragment.show(this, this);

        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();

        // A resumable state machine. label records where to resume, and L$0 to L$2 carry locals
        // across suspensions: label 1 resumes after copyMediaStoreToFile, label 2 after exec, and
        // label 3 after copyFileToMediaStore.
        final class ConvertTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object L$0;
            public Object L$1;
            public FormatActivity L$2;
            public int label;

            public ConvertTask(Continuation<? super ConvertTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Builds a fresh task and ignores value. The task reads all of its inputs from the
                // enclosing activity.
                return (Continuation<Unit>) (Continuation) new ConvertTask((Continuation) completion);
            }

            @Override
            public final Object invoke(Object value, Object completion) {
                // Creates a new task and starts it at once with Unit as the initial result.
                return new ConvertTask((Continuation) completion).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object $result) {
                // Any suspending call that returns this sentinel means the task must return now
                // and be resumed later, with that call's result passed in as $result.
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                Map extras;
                FormatActivity target;
                Object sessionResult;
                String extension;
                Uri uri;
                // Each label is the point where the previous suspension resumes.
                resume: {
                    AudioMeta meta;
                    Object copiedPath;
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                if (label != 3) {
                                    // Reached only if label holds a value outside 0 to 3, which no
                                    // path in this task sets.
                                    throw new IllegalStateException(StringDecoder.decode(-29193967414386L));
                                }
                                // Resume point for label 3, after the output was copied into the
                                // media store. Only extras was kept, because L$1 and L$2 were
                                // cleared before suspending. This repeats the success ending that
                                // appears further down.
                                extras = (Map) this.L$0;
                                ResultKt.throwOnFailure($result);
                                uri = (Uri) $result;
                                ResultActivity.start(FormatActivity.this, uri != null ? uri.toString() : null,
                                        StringDecoder.decode(-28923384474738L),
                                        (String) extras.get(StringDecoder.decode(-28953449245810L)));
                                FormatActivity.this.finish();
                                return Unit.INSTANCE;
                            }
                            // Resume point for label 2, after exec. The saved locals are restored,
                            // and the labelled break skips command building and goes straight to
                            // result handling.
                            target = this.L$2;
                            extras = (Map) this.L$1;
                            extension = (String) this.L$0;
                            ResultKt.throwOnFailure($result);
                            sessionResult = $result;
                            break resume;
                        }
                        // Resume point for label 1. The copied file's path replaces the source
                        // path, then control falls through to command building just as on the
                        // first pass.
                        meta = (AudioMeta) this.L$1;
                        extension = (String) this.L$0;
                        ResultKt.throwOnFailure($result);
                        copiedPath = $result;
                        meta.setPath((String) copiedPath);
                    } else {
                        ResultKt.throwOnFailure($result);
                        // The adapter is set in onCreate, so a null adapter means convert ran
                        // before the grid was set up.
                        RecyclerView.Adapter adapter = ((RecyclerView) FormatActivity.this.findViewCached(R.id.recyclerView)).getAdapter();
                        if (adapter == null) {
                            throw new NullPointerException(StringDecoder.decode(-26874685074546L));
                        }

                        FormatAdapter formatAdapter = (FormatAdapter) adapter;
                        // selected must be a valid index into formats. The chosen label is
                        // lowercased, so "MP3" becomes "mp3", and this value drives the rename,
                        // the output path, the MIME type and the format switch below.
                        String format = formatAdapter.formats[formatAdapter.selected];
                        Intrinsics.checkNotNullExpressionValue(format, StringDecoder.decode(-27226872392818L));
                        extension = format.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(extension, StringDecoder.decode(-27445915724914L));
                        AudioMeta audioMeta = FormatActivity.this.audioMeta;
                        if (audioMeta != null) {
                            AudioMeta current = FormatActivity.this.audioMeta;
                            // The new name is the result of removeExtension plus '.' plus the new
                            // extension. For example, a base name of song becomes song.mp3.
                            audioMeta.setName(NameUtils.removeExtension(current != null ? current.getName() : null) + '.' + extension);
                        }

                        FormatActivity activity = FormatActivity.this;
                        AudioMeta nameMeta = activity.audioMeta;
                        // Must run after the rename because the output path is built from the new
                        // name. If audioMeta is null, a null name is passed.
                        activity.outputPath = FileUtils.getOutputPath(nameMeta != null ? nameMeta.getName() : null, StringDecoder.decode(-27617714416754L), extension);

                        // Only on API level 29 exactly is the source copied out of its content Uri
                        // into a file first. The command reads source.getPath(), so on every other
                        // level the existing path is used.
                        if (Build.VERSION.SDK_INT == 29) {
                            FormatActivity owner = FormatActivity.this;
                            meta = owner.audioMeta;
                            if (meta != null) {
                                Uri sourceUri = Uri.parse(meta.getUri());
                                Intrinsics.checkNotNullExpressionValue(sourceUri, StringDecoder.decode(-27660664089714L));
                                this.L$0 = extension;
                                this.L$1 = meta;
                                this.label = 1;
                                // extension and meta are saved before this call so that resuming
                                // at label 1 can restore them.
                                copiedPath = owner.copyMediaStoreToFile(sourceUri, this);
                                if (copiedPath == suspended) {
                                    return suspended;
                                }

                                meta.setPath((String) copiedPath);
                            }
                        }
                    }

                    // Arguments are added in a fixed order: the wrapped input path, a fixed
                    // argument, a format-specific argument, and finally the wrapped output path.
                    CommandBuilder cmdBuilder = new CommandBuilder();
                    StringBuilder inputArgument = ArgHelper.startArgument(-27759448337522L, cmdBuilder).append(StringDecoder.decode(-27772333239410L));
                    AudioMeta source = FormatActivity.this.audioMeta;
                    cmdBuilder.add(inputArgument.append(source != null ? source.getPath() : null).append(StringDecoder.decode(-27780923174002L)).toString());
                    cmdBuilder.add(StringDecoder.decode(-27789513108594L));
                    HashMap eventProperties = new HashMap();
                    extras = eventProperties;
                    // This is the usual string-switch pattern: the hash code narrows the case and
                    // equals confirms it, so hash collisions cannot pick the wrong branch. An
                    // extension that matches no case adds no format argument and leaves extras
                    // empty.
                    switch (extension.hashCode()) {
                        case 96323:
                            if (extension.equals(StringDecoder.decode(-27858232585330L))) {
                                cmdBuilder.add(StringDecoder.decode(-28115930623090L));
                                eventProperties.put(StringDecoder.decode(-28133110492274L), StringDecoder.decode(-28163175263346L));
                            }
                            break;
                        case 96337:
                            if (extension.equals(StringDecoder.decode(-27823872846962L))) {
                                cmdBuilder.add(StringDecoder.decode(-28343563889778L));
                                eventProperties.put(StringDecoder.decode(-28360743758962L), StringDecoder.decode(-28390808530034L));
                            }
                            break;
                        case 108272:
                            if (extension.equals(StringDecoder.decode(-27841052716146L))) {
                                cmdBuilder.add(StringDecoder.decode(-27931247029362L));
                                eventProperties.put(StringDecoder.decode(-27978491669618L), StringDecoder.decode(-28008556440690L));
                            }
                            break;
                        case 109967:
                            if (extension.equals(StringDecoder.decode(-27914067160178L))) {
                                cmdBuilder.add(StringDecoder.decode(-28180355132530L));
                                eventProperties.put(StringDecoder.decode(-28223304805490L), StringDecoder.decode(-28253369576562L));
                            }
                            break;
                        case 117484:
                            if (extension.equals(StringDecoder.decode(-27896887290994L))) {
                                cmdBuilder.add(StringDecoder.decode(-28025736309874L));
                                eventProperties.put(StringDecoder.decode(-28068685982834L), StringDecoder.decode(-28098750753906L));
                            }
                            break;
                        case 3145576:
                            if (extension.equals(StringDecoder.decode(-27875412454514L))) {
                                cmdBuilder.add(StringDecoder.decode(-28270549445746L));
                                eventProperties.put(StringDecoder.decode(-28292024282226L), StringDecoder.decode(-28322089053298L));
                            }
                    }

                    // The same property map goes to both analytics calls. It is kept afterwards
                    // because the open step reads one of its values, which is null when no case
                    // matched.
                    EventLogger.logEvent(StringDecoder.decode(-28407988399218L), extras);
                    Analytics.trackEvent(StringDecoder.decode(-28468117941362L), extras);
                    // Installed immediately before exec so that it is in place for this command's
                    // run.
                    FormatActivity.this.installLogCallback();
                    cmdBuilder.add(StringDecoder.decode(-28528247483506L) + FormatActivity.this.outputPath + StringDecoder.decode(-28536837418098L));
                    target = FormatActivity.this;
                    String command = cmdBuilder.build();
                    Intrinsics.checkNotNullExpressionValue(command, StringDecoder.decode(-28545427352690L));
                    // All three locals are stored before exec, and target is kept so the result
                    // can be assigned through it after resuming.
                    this.L$0 = extension;
                    this.L$1 = extras;
                    this.L$2 = target;
                    this.label = 2;
                    sessionResult = target.exec(command, this);
                    if (sessionResult == suspended) {
                        return suspended;
                    }
                }

                // Both the first pass and the label 2 resume reach this point, with sessionResult
                // holding the exec outcome.
                target.result = (FFmpegSession) sessionResult;
                FFmpegSession curResult = FormatActivity.this.result;
                // A null result counts as a failure, because a null return code is passed to the
                // check. The failure branch only builds a message, so the activity is not finished
                // and the user stays on this screen.
                if (!ReturnCode.isSuccess(curResult != null ? curResult.getReturnCode() : null)) {
                    String tag = FormatActivity.this.logTag;
                    String failureFormat = StringDecoder.decode(-28983514016882L);
                    Object[] formatArgs = new Object[3];
                    FFmpegSession failed = FormatActivity.this.result;
                    formatArgs[0] = failed != null ? failed.state : null;
                    formatArgs[1] = failed != null ? failed.getReturnCode() : null;
                    formatArgs[2] = failed != null ? failed.failStackTrace : null;
                    FormatActivity.this.reportFailure(FormatActivity.this.progressFragment, tag, String.format(failureFormat, formatArgs));
                } else {
                    String tag = FormatActivity.this.logTag;
                    StringDecoder.decode(-28669981404274L);
                    // Below API 29 the file is scanned and opened through a file Uri. From 29
                    // onward it is copied into the media store using a MIME type derived from the
                    // extension, and the Uri returned by that copy is used.
                    if (Build.VERSION.SDK_INT < 29) {
                        FormatActivity owner = FormatActivity.this;
                        FileUtils.scanFile(owner, owner.outputPath);
                        uri = Uri.fromFile(new File(FormatActivity.this.outputPath));
                    } else {
                        FormatActivity owner = FormatActivity.this;
                        String path = owner.outputPath;
                        Intrinsics.checkNotNull(path);
                        String targetDir = StringDecoder.decode(-28730110946418L);
                        String fileType = MimeUtils.guessMimeTypeFromExtension(extension);
                        Intrinsics.checkNotNullExpressionValue(fileType, StringDecoder.decode(-28773060619378L));
                        AudioMeta meta = FormatActivity.this.audioMeta;
                        String displayName;
                        if (meta != null) {
                            displayName = meta.getName();
                        } else {
                            displayName = null;
                        }

                        Intrinsics.checkNotNull(displayName);
                        // Only extras is needed after resuming at label 3. L$1 and L$2 are cleared
                        // so they no longer hold references while suspended.
                        this.L$0 = extras;
                        this.L$1 = null;
                        this.L$2 = null;
                        this.label = 3;
                        Object ret = owner.copyFileToMediaStore(path, targetDir, fileType, displayName, this);
                        if (ret == suspended) {
                            return suspended;
                        }

                        uri = (Uri) ret;
                    }

                    // If no Uri was produced, a null string is passed. The activity is finished
                    // after the file is handed off.
                    ResultActivity.start(FormatActivity.this, uri != null ? uri.toString() : null,
                            StringDecoder.decode(-28923384474738L),
                            (String) extras.get(StringDecoder.decode(-28953449245810L)));
                    FormatActivity.this.finish();
                }

                return Unit.INSTANCE;
            }
        }

        // The task is created with a null completion. It acts as the starting instance that the
        // launcher runs.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ConvertTask(null));
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_format);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        ImmersionBar immersionBar = ImmersionBar.with(this);
        Intrinsics.checkNotNullExpressionValue(immersionBar, StringDecoder.decode(-30113090415730L));
        immersionBar.statusBarColor(R.color.toolbar_background);
        immersionBar.init();
        audioMeta = (AudioMeta) this.getIntent().getParcelableExtra(StringDecoder.decode(-30134565252210L));
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        builder.setRenderersFactory(new DefaultRenderersFactory(this));
        ExoPlayer createdPlayer = builder.build();
        StringDecoder.decode(-30306363944050L);
        player = createdPlayer;
        createdPlayer.setPlayWhenReady(true);
        ExoPlayer listenerTarget = this.player;
        if (listenerTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-30555472047218L));
            throw null;
        }

        // The listener is attached before the media item is set and before the final player call,
        // so it is already registered for that media item.
        listenerTarget.addListener(new PlayerListener(this));
        AudioMeta audioMeta = this.audioMeta;
        Uri path = Uri.parse(audioMeta != null ? audioMeta.getUri() : null);
        ExoPlayer mediaTarget = this.player;
        if (mediaTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-30585536818290L));
            throw null;
        }

        mediaTarget.setMediaItem(MediaItem.fromUri(path));
        ExoPlayer preparedPlayer = this.player;
        if (preparedPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-30615601589362L));
            throw null;
        }

        preparedPlayer.prepare();
        ((ImageView) this.findViewCached(R.id.controlView)).setOnClickListener(new ControlClickListener(this, 0));
        ((AppCompatSeekBar) this.findViewCached(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBarListener(this));
        this.setSupportActionBar((Toolbar) this.findViewCached(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // A color of -1 is opaque white. With SRC_IN the icon keeps its shape and takes that
        // color.
        Drawable homeAsUpIndicator = ((Toolbar) this.findViewCached(R.id.toolbar)).getNavigationIcon();
        if (homeAsUpIndicator != null) {
            homeAsUpIndicator.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        ((RecyclerView) this.findViewCached(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(this, 3));
        ((RecyclerView) this.findViewCached(R.id.recyclerView)).setAdapter(new FormatAdapter(this, this));
        TextView fileNameView = (TextView) this.findViewCached(R.id.fileNameTextView);
        audioMeta = this.audioMeta;
        fileNameView.setText(audioMeta != null ? audioMeta.getName() : null);
        // For non-premium users the ad view starts hidden and becomes VISIBLE (0) only when an ad
        // loads, or GONE (8) if loading fails. For premium users it is hidden immediately.
        if (!ProStatus.isPro()) {
            InterstitialAdManager.getInstance().load(StringDecoder.decode(-30177514925170L), this.getApplicationContext());
            AdManager.getInstance().loadNativeAd(StringDecoder.decode(-30241939434610L), new NativeAdListener() {
                @Override
                public final void onAdFailed() {
                    ((NativeRenderView) FormatActivity.this.findViewCached(R.id.adView)).setVisibility(View.GONE);
                }

                @Override
                public final void onAdLoaded(NativeAd nativeAd) {
                    ((NativeRenderView) FormatActivity.this.findViewCached(R.id.adView)).setVisibility(View.VISIBLE);
                    ((NativeRenderView) FormatActivity.this.findViewCached(R.id.adView)).renderAd(nativeAd);
                }
            });
        } else {
            ((NativeRenderView) this.findViewCached(R.id.adView)).setVisibility(View.GONE);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending callbacks are removed before the player call below, so ProgressUpdater and
        // queued UiRunnables, which read player, cannot run afterwards. This also ends the 30 ms
        // repost loop.
        this.mainHandler.removeCallbacksAndMessages(null);
        ExoPlayer current = this.player;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-30735860673650L));
            throw null;
        }

        current.release();
        // Releases the same placement id that onCreate loaded the native ad for.
        AdManager.getInstance().destroyNativeAd(StringDecoder.decode(-30765925444722L));
    }

    @Override
    public final void onDismiss(boolean isCanceled) {
        // The interstitial is shown only when the dialog was dismissed through cancellation, not
        // when it closed normally.
        if (isCanceled) {
            InterstitialAdManager.getInstance().show(this, StringDecoder.decode(-30177514925170L));
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, StringDecoder.decode(-30714385837170L));
        // The home item is the up arrow enabled in onCreate, and pressing it closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onFfmpegStatistics(Statistics info) {
        StringDecoder.decode(-30667141196914L);
        // The UI update is posted to mainHandler, so it runs on that handler's thread in posting
        // order. onDestroy also clears it.
        this.mainHandler.post(new UiRunnable(this, info, 2));
    }

    /**
     * Recalculates the seek bar and time label, then reposts itself every 30 ms. The loop runs
     * until onDestroy removes callbacks from mainHandler.
     */
    public final class ProgressUpdater implements Runnable {
        @Override
        public final void run() {
            ExoPlayer current = FormatActivity.this.player;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-29962766560370L));
                throw null;
            }

            long currentPosition = current.getCurrentPosition();
            FormatActivity activity = FormatActivity.this;
            ProgressBar seekBar = (AppCompatSeekBar) activity.findViewCached(R.id.seekBar);
            // Multiplying before dividing keeps precision. For example, a position of 30000 ms and
            // a duration of 120000 ms gives 3000000 / 120000 = 25. The duration must be positive,
            // because long division by zero throws.
            long scaledPosition = currentPosition * 100L;
            ExoPlayer durationSource = activity.player;
            if (durationSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-29992831331442L));
                throw null;
            }

            seekBar.setProgress((int) (scaledPosition / durationSource.getDuration()));
            ((TextView) activity.findViewCached(R.id.curTimeTextView)).setText(activity.timeFormat.format(currentPosition));
            FormatActivity owner = FormatActivity.this;
            // Reposts the shared progressUpdater field, so removing callbacks from mainHandler is
            // enough to stop the loop.
            owner.mainHandler.postDelayed(owner.progressUpdater, 30L);
        }
    }

    /**
     * Returns a cached view if there is one. Otherwise it calls findViewById and caches only a
     * non-null result, so an id with no view returns null every time.
     */
    public View findViewCached(int id) {
        View cached;
        if ((cached = (View) this.viewCache.get(id)) == null) {
            cached = this.findViewById(id);
            if (cached != null) {
                this.viewCache.put(id, cached);
            } else {
                cached = null;
            }
        }

        return cached;
    }
}
