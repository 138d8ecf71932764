/*
 * Lets the user review, reorder, add, remove and preview a list of audio clips, then joins them
 * into one output file with FFmpegKit. The list in audioList drives three things: the rows of the
 * drag-and-swipe adapter, the timeline in MergeView, and the clip order used for preview playback
 * and for the merge command. A single ExoPlayer holds one clip at a time. playIndex and the clip
 * durations turn the player's position within that clip into a position on the whole timeline, and
 * the reverse. merge() runs a suspending task on the main dispatcher. The task builds the command,
 * runs it, publishes the output, and then opens the result screen.
 */
package video.mp3.converter.ui;

import android.graphics.Color;
import unnamed.ArgHelper;
import unnamed.BaseActivity;
import unnamed.CommandBuilder;
import unnamed.FileUtils;
import video.mp3.converter.ui.ResultActivity;










import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import com.arthenica.ffmpegkit.ReturnCode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.NativeAd;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.microsoft.appcenter.analytics.Analytics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

import unnamed.AdManager;
import androidx.appcompat.app.ActionBar;
import unnamed.MergeAdapter;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.EncodedStrings;
import unnamed.EventLogger;
import com.google.android.exoplayer2.MediaItem;
import unnamed.InterstitialAdManager;
import unnamed.NativeAdListener;
import unnamed.NoiseClickListener;
import unnamed.PlayerListener;
import unnamed.ProClickListener;
import unnamed.ProStatus;
import com.arthenica.ffmpegkit.FFmpegKit;
import unnamed.SeekClickListener;
import unnamed.SettingClickListener;
import unnamed.UiRunnable;
import kotlinx.coroutines.CoroutineScope;
import unnamed.ToastUtil;

import video.mp3.converter.ad.view.NativeRenderView;
import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.fragment.ProgressFragment;
import video.mp3.converter.ui.widget.MergeView;

/**
 * The activity acts as the progress dialog's dismiss listener, so cancelling the dialog can stop
 * FFmpeg. It also acts as the MergeView listener, so seeks on the timeline reach onSeek.
 */
public final class MergeActivity extends BaseActivity implements ProgressFragment.DismissListener, MergeView.Listener {
    public static final int DEFAULT_INDEX;
    /**
     * Assigned in onCreate. Every later access goes through a null check that throws the Kotlin
     * uninitialized-property exception.
     */
    public MergeAdapter adapter;
    /**
     * Holds the session returned by the most recent merge run. The task reads it back to decide
     * between success and failure.
     */
    public FFmpegSession conversionResult;

    /**
     * The order of this list is both the merge order and the timeline order. Drag, swipe and add
     * operations change it, and each of them then resets playback.
     */
    public final ArrayList<AudioMeta> audioList;
    public ExoPlayer player;
    public ProgressFragment progressDialog;
    /**
     * Index in audioList of the clip currently loaded in the player. The sum of the durations of
     * the clips before it gives that clip's start offset on the combined timeline.
     */
    public int playIndex;
    /**
     * Starts at 1. merge() sets it back to 0 and adds up the clip durations while it walks the
     * list.
     */
    public long totalDuration;
    /**
     * Set once at the start of each merge from the current timestamp. It is both the FFmpeg output
     * target and the source for publishing the result.
     */
    public String outputPath;
    /**
     * Lookup cache for findCachedView, keyed by view id.
     */
    public LinkedHashMap viewCache;
    public final String logTag = EncodedStrings.decode(-32713692377848L);

    /**
     * One instance is created per activity so the same Runnable can be posted again and later
     * removed from mainHandler.
     */
    public final PlayPositionUpdater playPositionUpdater;
    /**
     * Assigned to the adapter's draggable module in onCreate. Only the drag-end callback has an
     * effect; the others just check their arguments.
     */
    public OnItemDragListener dragListener;
    public OnItemSwipeListener swipeListener;

    static {
        DEFAULT_INDEX = 0;
    }

    public MergeActivity() {
        super();
        this.viewCache = new LinkedHashMap();
        new SimpleDateFormat(EncodedStrings.decode(-32773821919992L), Locale.US);
        this.playPositionUpdater = new PlayPositionUpdater();
        this.audioList = new ArrayList();
        // A zero default is avoided here; the merge task recomputes the real total from the clip
        // durations.
        this.totalDuration = 1L;
        this.dragListener = new OnItemDragListener() {
            @Override
            public final void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                Intrinsics.checkNotNullParameter(viewHolder, EncodedStrings.decode(-30707942650616L));
                String tag = MergeActivity.this.logTag;
                EncodedStrings.decode(-30755187290872L);
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public final void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Intrinsics.checkNotNullParameter(source, EncodedStrings.decode(-30802431931128L));
                EncodedStrings.decode(-30832496702200L);
                String tag = MergeActivity.this.logTag;
                EncodedStrings.decode(-30862561473272L);
                source.getAdapterPosition();
                EncodedStrings.decode(-30914101080824L);
                target.getAdapterPosition();
            }

            // Once a drag ends, the clip order may have changed, so playIndex and the player's
            // clip no longer match. Playback is reset and the timeline is redrawn.
            @Override
            public final void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                Intrinsics.checkNotNullParameter(viewHolder, EncodedStrings.decode(-30939870884600L));
                String tag = MergeActivity.this.logTag;
                EncodedStrings.decode(-30987115524856L);
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                MergeActivity.this.resetPlayback();
                ((MergeView) MergeActivity.this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.mergeView)).refresh();
            }
        };
        // A swiped row has already been taken out by the adapter's swipe handling. The remaining
        // clips shift their timeline offsets, so playback restarts from zero and the timeline is
        // redrawn.
        this.swipeListener = new OnItemSwipeListener() {
            @Override
            public final void onItemSwiped(RecyclerView.ViewHolder viewHolder, int position) {
                Intrinsics.checkNotNullParameter(viewHolder, EncodedStrings.decode(-32529008784120L));
                String tag = MergeActivity.this.logTag;
                EncodedStrings.decode(-32576253424376L);
                MergeActivity.this.resetPlayback();
                ((MergeView) MergeActivity.this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.mergeView)).refresh();
            }

            @Override
            public final void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int position) {
                Intrinsics.checkNotNullParameter(viewHolder, EncodedStrings.decode(-32292785582840L));
                String tag = MergeActivity.this.logTag;
                EncodedStrings.decode(-32340030223096L);
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public final void clearView(RecyclerView.ViewHolder viewHolder, int position) {
                Intrinsics.checkNotNullParameter(viewHolder, EncodedStrings.decode(-32425929569016L));
                String tag = MergeActivity.this.logTag;
                EncodedStrings.decode(-32473174209272L);
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public final void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean active) {
                Intrinsics.checkNotNullParameter(canvas, EncodedStrings.decode(-32636382966520L));
                Intrinsics.checkNotNullParameter(viewHolder, EncodedStrings.decode(-32666447737592L));
            }
        };
    }

    /**
     * FFmpegKit reports statistics from its own thread. The event is passed to the main thread
     * through mainHandler so the UI runnable can touch views.
     */
    @Override
    public final void onFfmpegStatistics(Statistics event) {
        EncodedStrings.decode(-33783139234552L);
        mainHandler.post(new UiRunnable(this, event, 5));
    }

    /**
     * Calls findViewById only on the first request for an id and then returns the cached View. A
     * null lookup is not cached, so the next call tries again.
     */
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Puts the timeline back at the start: the first clip becomes current, the player stops, and
     * the MergeView marker moves to 0. The player must already have been built in onCreate,
     * otherwise this throws.
     */
    public final void resetPlayback() {
        this.playIndex = 0;
        ExoPlayer player = this.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-33581275771640L));
            throw null;
        }
        player.stop();
        ((MergeView) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.mergeView)).setPlayPosition(0L);
    }

    /**
     * Starts the merge when the user triggers it from the layout. With fewer than two clips it
     * only shows a toast and returns.
     */
    public final void merge(View view) {
        Intrinsics.checkNotNullParameter(view, EncodedStrings.decode(-33611340542712L));
        if (this.audioList.size() < 2) {
            ToastUtil.show(videotoaudio.mp3converter.videotomp3.mp3extractor.R.string.toast_merge_two_least);
            return;
        }
        // The event payload carries only the number of clips being merged. The same map goes to
        // both the local event logger and the analytics service.
        HashMap<String, String> map = new HashMap<>();
        map.put(EncodedStrings.decode(-33632815379192L), String.valueOf(this.audioList.size()));
        EventLogger.logEvent(EncodedStrings.decode(-33654290215672L), map);
        Analytics.trackEvent(EncodedStrings.decode(-33718714725112L), map);
        // The dialog is shown before the task launches. This lets the user cancel, which reaches
        // onDismiss, while FFmpeg runs.
        this.progressDialog = ProgressFragment.show(this, this);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();

        // Suspendable merge job; label tracks the resume point after each suspension.
        @DebugMetadata(c = "video.mp3.converter.ui.MergeActivity$merge$1", f = "MergeActivity.kt", l = {293, 313, 317}, m = "invokeSuspend")
        final class MergeTask extends SuspendLambda implements Function2<Object, Object, Object> {
            // The fields below keep the loop's local state across suspension points, so the loop
            // can resume in the middle of an iteration after an asynchronous copy.
            public Iterator iteratorSpill;
            public AudioMeta currentMeta;
            public AudioMeta targetMeta;
            public int nextIndex;
            public int currentIndex;
            // Resume point of the state machine. 0 is a fresh start, 1 follows copying one clip to
            // a file, 2 follows the FFmpeg run, and 3 follows publishing the output. Any other
            // value throws.
            public int label;
            public String timestamp;
            // Holds the CommandBuilder while the loop runs (label 1) and the activity while FFmpeg
            // runs (label 2). It is cleared before label 3.
            public Object stateObject;
            public StringBuilder concatBuilder;
            public MergeActivity owner;

            public MergeTask(Continuation<? super MergeTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new MergeTask((Continuation) completion);
            }

            @Override
            public final Object invoke(Object receiver, Object continuation) {
                CoroutineScope taskScope = (CoroutineScope) receiver;
                Continuation completion = (Continuation) continuation;
                return new MergeTask(completion).invokeSuspend(Unit.INSTANCE);
            }

            // Each call either runs until the next suspension and returns COROUTINE_SUSPENDED, or
            // completes and returns Unit. When it resumes, result holds the value of the call that
            // suspended, and throwOnFailure rethrows any exception that call ended with.
            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int state = label;
                Object outcome;
                MergeActivity activityRef;
                String timestampText;
                String empty;
                Object exportOutcome;
                Uri uri;
                afterExport: {
                    CommandBuilder command;
                    StringBuilder filter;
                    afterLoop: {
                        Iterator iterator;
                        MergeActivity owner;
                        int index;
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    if (state != 3) {
                                        throw new IllegalStateException(EncodedStrings.decode(-32056562381560L));
                                    }
                                    // Resumes after copyFileToMediaStore. The returned Uri, or
                                    // null, is passed on to the result screen.
                                    ResultKt.throwOnFailure(result);
                                    outcome = result;
                                    uri = (Uri) outcome;
                                    empty = null;
                                    ResultActivity.start(MergeActivity.this, uri != null ? uri.toString() : empty,
                                            EncodedStrings.decode(-31820339180280L), 8);
                                    MergeActivity.this.finish();
                                    return Unit.INSTANCE;
                                }
                                // Resumes after the FFmpeg run. The session object in result is
                                // handed to the shared success and failure check below.
                                activityRef = (MergeActivity) this.stateObject;
                                timestampText = this.timestamp;
                                ResultKt.throwOnFailure(result);
                                empty = null;
                                exportOutcome = result;
                                break afterExport;
                            }
                            // Resumes after copying one clip to a file. The spilled loop variables
                            // are restored, the copied path is stored, and then the same input
                            // argument and filter index that the loop body adds are appended, so
                            // this iteration is finished before the loop continues with nextIndex.
                            int current = currentIndex;
                            index = nextIndex;
                            AudioMeta target = targetMeta;
                            AudioMeta meta = currentMeta;
                            iterator = iteratorSpill;
                            owner = this.owner;
                            filter = this.concatBuilder;
                            command = (CommandBuilder) this.stateObject;
                            timestampText = this.timestamp;
                            ResultKt.throwOnFailure(result);
                            target.setPath((String) result);
                            command.add(ArgHelper.startArgument(-31201863889656L, command).append(EncodedStrings.decode(-31214748791544L)).append(meta.getPath())
                                    .append(EncodedStrings.decode(-31223338726136L)).toString());
                            filter.append(EncodedStrings.decode(-31231928660728L));
                            filter.append(current);
                            filter.append(EncodedStrings.decode(-31240518595320L));
                        } else {
                            // First entry. The millisecond timestamp names the output file and is
                            // used again when publishing to MediaStore.
                            ResultKt.throwOnFailure(result);
                            timestampText = String.valueOf(System.currentTimeMillis());
                            MergeActivity.this.outputPath = FileUtils.getOutputPath(timestampText, EncodedStrings.decode(-31064424936184L), EncodedStrings.decode(-31094489707256L));
                            command = new CommandBuilder();
                            filter = new StringBuilder();
                            owner = MergeActivity.this;
                            // The total is rebuilt here from the clip durations. Clips with three,
                            // five and two seconds give 10000 ms.
                            owner.totalDuration = 0L;
                            ArrayList<AudioMeta> list = owner.audioList;
                            if (list == null) {
                                break afterLoop;
                            }
                            iterator = list.iterator();
                            index = 0;
                        }
                        // For each clip, one input argument goes into the command and one indexed
                        // entry goes into the filter text. With three clips the indices 0, 1 and 2
                        // appear in list order.
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int next = index + 1;
                            // Guards against int overflow of the running index, matching the
                            // Kotlin forEachIndexed contract.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            AudioMeta meta = (AudioMeta) item;
                            long duration = owner.totalDuration;
                            owner.totalDuration = meta.getDuration() + duration;
                            // Only on API level 29 is each clip first copied from its content Uri
                            // to a file, and its path is replaced with the path of the copy. On
                            // every other level the stored path is used as it is.
                            if (Build.VERSION.SDK_INT == 29) {
                                Uri source = Uri.parse(meta.getUri());
                                Intrinsics.checkNotNullExpressionValue(source, EncodedStrings.decode(-31111669576440L));
                                // All locals are spilled to fields before the suspending copy, so
                                // the branch for label 1 can rebuild them.
                                this.timestamp = timestampText;
                                this.stateObject = command;
                                this.concatBuilder = filter;
                                this.owner = owner;
                                iteratorSpill = iterator;
                                currentMeta = meta;
                                targetMeta = meta;
                                nextIndex = next;
                                currentIndex = index;
                                label = 1;
                                // Suspends while the content is copied. When it completes without
                                // suspending, the path is applied straight away and the loop goes
                                // on without passing through the resume branch.
                                Object path = owner.copyMediaStoreToFile(source, this);
                                if (path == suspended) {
                                    return suspended;
                                }
                                meta.setPath((String) path);
                            }
                            command.add(ArgHelper.startArgument(-31201863889656L, command).append(EncodedStrings.decode(-31214748791544L)).append(meta.getPath())
                                    .append(EncodedStrings.decode(-31223338726136L)).toString());
                            filter.append(EncodedStrings.decode(-31231928660728L));
                            filter.append(index);
                            filter.append(EncodedStrings.decode(-31240518595320L));
                            index = next;
                        }
                    }
                    // Once every input is added, the filter text gets its closing fragment
                    // together with the clip count. After that come the fixed output options and
                    // the quoted output path.
                    command.add(EncodedStrings.decode(-31257698464504L));
                    StringBuilder builder = filter.append(EncodedStrings.decode(-31326417941240L));
                    ArrayList<AudioMeta> list = MergeActivity.this.audioList;
                    Integer count;
                    if (list != null) {
                        int size = list.size();
                        count = new Integer(size);
                    } else {
                        count = null;
                    }
                    // The count equals the number of inputs added above, so the filter expects
                    // exactly as many streams as there are input arguments.
                    command.add(builder.append(count.intValue()).append(EncodedStrings.decode(-31369367614200L)).toString());
                    command.add(EncodedStrings.decode(-31420907221752L));
                    command.add(EncodedStrings.decode(-31442382058232L));
                    command.add(EncodedStrings.decode(-31459561927416L));
                    command.add(EncodedStrings.decode(-31493921665784L));
                    Objects.requireNonNull(MergeActivity.this);
                    // The log callback is registered just before the command runs.
                    MergeActivity.this.installLogCallback();
                    command.add(EncodedStrings.decode(-31541166306040L) + MergeActivity.this.outputPath + EncodedStrings.decode(-31549756240632L));
                    activityRef = MergeActivity.this;
                    String commandLine = command.build();
                    Intrinsics.checkNotNullExpressionValue(commandLine, EncodedStrings.decode(-31558346175224L));
                    // Before the FFmpeg call, the references used only by the loop are cleared.
                    // Only the timestamp and the activity are kept for the label 2 resume.
                    this.timestamp = timestampText;
                    this.stateObject = activityRef;
                    this.concatBuilder = null;
                    this.owner = null;
                    iteratorSpill = null;
                    currentMeta = null;
                    targetMeta = null;
                    label = 2;
                    // exec runs the assembled command line and suspends until the session ends.
                    // Its result is the FFmpegSession that is checked below.
                    exportOutcome = activityRef.exec(commandLine, this);
                    if (exportOutcome == suspended) {
                        return suspended;
                    }
                    empty = null;
                }
                activityRef.conversionResult = (FFmpegSession) exportOutcome;
                FFmpegSession exportResult = MergeActivity.this.conversionResult;
                // A missing result or a non-success return code counts as failure. In that case
                // the progress dialog is closed, the message is shown, no result screen opens, and
                // the activity stays open.
                if (!ReturnCode.isSuccess(exportResult != null ? exportResult.getReturnCode() : null)) {
                    // The failure message is built from the session's state, its return code and
                    // its fail stack trace. Each is null when no session exists. reportFailure
                    // receives the progress dialog so it can close it.
                    String tag = MergeActivity.this.logTag;
                    String pattern = EncodedStrings.decode(-31846108984056L);
                    Object[] args = new Object[3];
                    FFmpegSession failed = MergeActivity.this.conversionResult;
                    args[0] = failed != null ? failed.getState() : null;
                    args[1] = failed != null ? failed.getReturnCode() : null;
                    args[2] = failed != null ? failed.getFailStackTrace() : empty;
                    MergeActivity.this.reportFailure(MergeActivity.this.progressDialog, tag, String.format(pattern, args));
                } else {
                    String tag = MergeActivity.this.logTag;
                    EncodedStrings.decode(-31682900226808L);
                    // Below API 29 the output file is scanned into the media store and its file
                    // Uri is used. From 29 on, the file is copied into MediaStore under a relative
                    // directory and MIME type, named after the timestamp, and the Uri returned by
                    // that copy is used.
                    if (Build.VERSION.SDK_INT < 29) {
                        MergeActivity activity = MergeActivity.this;
                        FileUtils.scanFile(activity, activity.outputPath);
                        uri = Uri.fromFile(new File(MergeActivity.this.outputPath));
                    } else {
                        MergeActivity activity = MergeActivity.this;
                        String path = activity.outputPath;
                        Intrinsics.checkNotNull(path);
                        String relativeDir = EncodedStrings.decode(-31743029768952L);
                        String mimeType = EncodedStrings.decode(-31773094540024L);
                        // The remaining spilled fields are cleared before the last suspension. The
                        // label 3 branch needs only the returned Uri.
                        this.timestamp = null;
                        this.stateObject = null;
                        label = 3;
                        outcome = activity.copyFileToMediaStore(path, relativeDir, mimeType, timestampText, this);
                        if (outcome == suspended) {
                            return suspended;
                        }
                        uri = (Uri) outcome;
                        empty = null;
                    }
                    // When publishing returns no Uri, null is passed. The activity finishes in
                    // both cases, so Back returns to the screen before it.
                    ResultActivity.start(MergeActivity.this, uri != null ? uri.toString() : empty, EncodedStrings.decode(-31820339180280L), 8);
                    MergeActivity.this.finish();
                }
                return Unit.INSTANCE;
            }
        }
        // Runs on the main dispatcher inside the lifecycle scope, so the task is cancelled when
        // the activity is destroyed. Its UI calls need no thread switch, and the blocking work
        // happens inside the suspending helpers.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new MergeTask(null));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the add-clip picker, identified by request code 1000. A cancelled
        // pick, missing data or an extra without an audio leaves the list as it is.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            AudioMeta parcelableExtra = null;
            if (data != null) {
                parcelableExtra = (AudioMeta) data.getParcelableExtra(EncodedStrings.decode(-33946347991800L));
            }
            if (parcelableExtra != null) {
                MergeAdapter audioAdapter = this.adapter;
                if (audioAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-33989297664760L));
                    throw null;
                }
                // The picked clip is added at the end of the adapter's data. A single-row insert
                // is signalled at the new size, and a full refresh follows when this is the only
                // row.
                audioAdapter.getData().add(parcelableExtra);
                int i = 0;
                int n = i + audioAdapter.getData().size();
                audioAdapter.notifyItemRangeInserted(n, 1);
                if (audioAdapter.getData().size() == 1) {
                    audioAdapter.notifyDataSetChanged();
                }
                // Adding a clip changes the total length of the timeline, so the preview restarts
                // from the beginning and MergeView redraws.
                this.resetPlayback();
                ((MergeView) this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.mergeView)).refresh();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.layout.activity_merge);
        // Sets the status bar to the toolbar background color so both show as one strip.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        Intrinsics.checkNotNullExpressionValue(immersionBar, EncodedStrings.decode(-32799591723768L));
        immersionBar.statusBarColor(videotoaudio.mp3converter.videotomp3.mp3extractor.R.color.toolbar_background);
        immersionBar.init();

        setSupportActionBar((Toolbar) findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The navigation icon gets a white tint through SRC_IN, which keeps the icon's shape and
        // replaces its color.
        Drawable d = ((Toolbar) findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.toolbar)).getNavigationIcon();
        if (d != null) {
            d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        Intent intent = getIntent();
        // The clips to merge come from the launching intent. If the extra is missing, audioList
        // stays empty, and the later get(0) then throws, so callers must pass at least one clip.
        ArrayList<AudioMeta> audios = intent.getParcelableArrayListExtra(EncodedStrings.decode(-32949915579128L));
        if (audios != null) {
            audioList.addAll(audios);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView listView = (RecyclerView) findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.listView);
        listView.setLayoutManager(layoutManager);
        // The adapter is built around audioList, so rows appear in merge order.
        MergeAdapter audioAdapter = new MergeAdapter(audioList);
        adapter = audioAdapter;

        RecyclerView listView2 = (RecyclerView) findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.listView);
        MergeAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-33010045121272L));
            throw null;
        }
        listView2.setAdapter(currentAdapter);
        MergeAdapter draggable = adapter;
        if (draggable == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-33048699826936L));
            throw null;
        }
        // Drag reordering and swipe removal are both turned on, and the listeners above handle the
        // end of each gesture.
        draggable.getDraggableModule().setDragEnabled(true);
        draggable = adapter;
        if (draggable == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-33087354532600L));
            throw null;
        }
        draggable.getDraggableModule().setSwipeEnabled(true);
        draggable = adapter;
        if (draggable == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-33126009238264L));
            throw null;
        }
        draggable.getDraggableModule().setOnItemDragListener(dragListener);
        draggable = adapter;
        if (draggable == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-33164663943928L));
            throw null;
        }
        draggable.getDraggableModule().setOnItemSwipeListener(swipeListener);
        draggable = adapter;
        if (draggable == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-33203318649592L));
            throw null;
        }
        // The touch-helper callback must exist by this point; otherwise the Kotlin
        // uninitialized-property exception is thrown.
        DragAndSwipeCallback dragSwipeItem = draggable.getDraggableModule().itemTouchHelperCallback;
        if (dragSwipeItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelperCallback");
            throw null;
        }
        // Sets the swipe direction flags that the adapter's touch helper uses for rows.
        dragSwipeItem.setSwipeMoveFlags(48);

        // The timeline draws from the same audioList and sends seek requests back to this activity
        // through onSeek.
        MergeView mergeView = (MergeView) findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.mergeView);
        mergeView.setAudioList(audioList);
        ImageView addView = (ImageView) findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.addView);
        addView.setOnClickListener(new NoiseClickListener(this, 0));
        MergeView mergeView2 = (MergeView) findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.mergeView);
        mergeView2.setListener(this);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);

        DefaultRenderersFactory playerFactory = new DefaultRenderersFactory(this);
        builder.setRenderersFactory(playerFactory);

        ExoPlayer p = builder.build();
        EncodedStrings.decode(-33241973355256L);
        player = p;
        // With play-when-ready set, playback starts as soon as prepare finishes for whichever clip
        // is loaded.
        p.setPlayWhenReady(true);

        ExoPlayer player2 = player;
        if (player2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-33491081458424L));
            throw null;
        }
        // Player events go to a listener that holds this activity.
        PlayerListener playerListener = new PlayerListener(this);
        player2.addListener(playerListener);

        // The preview begins with the first clip, which matches playIndex 0.
        Uri parse = Uri.parse(audioList.get(0).getUri());
        ExoPlayer basePlayer = player;
        if (basePlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-33521146229496L));
            throw null;
        }
        basePlayer.setMediaItem(MediaItem.fromUri(parse));

        ExoPlayer player3 = player;
        if (player3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-33551211000568L));
            throw null;
        }
        player3.prepare();
        ((ImageView) findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.playControlView)).setOnClickListener(new ProClickListener(this, 0));

        ((ImageView) findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.quickStartView)).setOnClickListener(new SettingClickListener(this, 1));
        ((ImageView) findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.quickEndView)).setOnClickListener(new SeekClickListener(this, 1));

        // Only users without pro status load the interstitial and native ads. For pro users the ad
        // slot is hidden at once.
        if (!ProStatus.isPro()) {
            InterstitialAdManager.getInstance().load(EncodedStrings.decode(-32821066560248L), this.getApplicationContext());
            // The native ad view becomes visible only after an ad has loaded. When loading fails,
            // it is collapsed.
            AdManager.getInstance().loadNative(EncodedStrings.decode(-32885491069688L), new NativeAdListener() {
                @Override
                public final void onAdLoaded(NativeAd ad) {
                    ((NativeRenderView) MergeActivity.this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.adView)).setVisibility(View.VISIBLE);
                    ((NativeRenderView) MergeActivity.this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.adView)).renderAd(ad);
                }

                @Override
                public final void onAdFailed() {
                    ((NativeRenderView) MergeActivity.this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.adView)).setVisibility(View.GONE);
                }
            });
        } else {
            ((NativeRenderView) findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.adView)).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing every pending message also stops PlayPositionUpdater, which would otherwise
        // keep posting itself every 30 ms after the views are gone.
        mainHandler.removeCallbacksAndMessages((Object) null);
        ExoPlayer p = player;
        if (p != null) {
            // The player is released and the native ad is destroyed only when the player was
            // built. Otherwise the uninitialized-property exception is thrown after
            // super.onDestroy has already run.
            p.release();
            AdManager.getInstance().destroyNative(EncodedStrings.decode(-33881923482360L));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-33851858711288L));
        throw null;
    }

    @Override
    public final void onDismiss(boolean cancelled) {
        // A dismissal that is not a cancel leaves FFmpeg running. A cancel calls
        // FFmpegKit.cancel() without an id, which cancels every running session.
        if (cancelled) {
            FFmpegKit.cancel();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, EncodedStrings.decode(-33830383874808L));
        // The toolbar's up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Converts a position on the combined timeline into a clip and an offset within it. A time at
     * or past the total length matches no clip and changes nothing.
     */
    @Override
    public final void onSeek(long timeMs) {
        long offset = 0L;
        int index = 0;

        for (Object obj : audioList) {
            int i = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            AudioMeta audio = (AudioMeta) obj;
            // With durations 3000, 5000 and 2000 ms and timeMs 6000, clip 0 fails the check (6000
            // is not below 3000) and the offset becomes 3000. Clip 1 matches (6000 is below 8000),
            // so the player loads clip 1 and seeks to 3000.
            if (timeMs < audio.getDuration() + offset) {
                // playIndex is set before the clip loads so that PlayPositionUpdater adds the
                // correct preceding offset.
                playIndex = index;
                ExoPlayer player2 = player;
                if (player2 != null) {
                    player2.stop();
                    Uri uri = Uri.parse(audio.getUri());
                    ExoPlayer basePlayer = player;
                    if (basePlayer != null) {
                        basePlayer.setMediaItem(MediaItem.fromUri(uri));
                        ExoPlayer p = player;
                        if (p != null) {
                            p.prepare();
                            ExoPlayer player3 = player;
                            if (player3 != null) {
                                player3.seekTo(timeMs - offset);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-34118146683640L));
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-34088081912568L));
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-34058017141496L));
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-34027952370424L));
                throw null;
            }
            offset += audio.getDuration();
            index = i;
        }
    }

    /**
     * Keeps the MergeView marker in step with playback by converting the player's position within
     * the current clip into a timeline position. It posts itself again every 30 ms.
     */
    public final class PlayPositionUpdater implements Runnable {
        @Override
        public final void run() {
            int count = MergeActivity.this.playIndex;
            long total = 0L;

            // Sums the durations of every clip before playIndex. With playIndex 2 and durations
            // 3000 and 5000 ms, the offset is 8000, so a player position of 1200 shows as 9200.
            if (count > 0) {
                for (int index = 0; index < count; index++) {
                    ArrayList<AudioMeta> list = audioList;
                    total += list.get(index).getDuration();
                }
            }

            MergeView mergeView = (MergeView) MergeActivity.this.findCachedView(videotoaudio.mp3converter.videotomp3.mp3extractor.R.id.mergeView);
            ExoPlayer p = player;
            if (p != null) {
                mergeView.setPlayPosition(p.getCurrentPosition() + total);
                // The repeat continues until onDestroy removes all callbacks from mainHandler.
                MergeActivity.this.mainHandler.postDelayed(MergeActivity.this.playPositionUpdater, 30L);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-32262720811768L));
                throw null;
            }
        }
    }
}
