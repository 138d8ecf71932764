/*
 * Lets the user preview several audio tracks together and mix them into one output file with
 * FFmpegKit. onCreate, and onActivityResult for tracks added later, builds one paused ExoPlayer
 * per AudioMeta in audioList, keyed by id in players. They also pick the longest track as
 * selectedId; that player drives the play icon and the PlaybackTicker, which feeds the playback
 * position to the MixView. mix pauses playback, shows a ProgressFragment and launches MixTask,
 * which builds an FFmpeg command with one input and one filter segment per track, runs it,
 * publishes the output and opens ResultActivity. onSeek, resetPlayers and onDestroy act on every
 * player in the map at once, and onDismiss cancels FFmpeg when the progress dialog is cancelled.
 */
package video.mp3.converter.ui;

import unnamed.ArgHelper;
import unnamed.BaseActivity;
import unnamed.CommandBuilder;
import unnamed.FileUtils;

import kotlin.collections.CollectionsKt;


import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import video.mp3.converter.ui.ResultActivity;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import com.arthenica.ffmpegkit.ReturnCode;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.anythink.nativead.api.NativeAd;
import com.gyf.immersionbar.ImmersionBar;
import com.microsoft.appcenter.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import unnamed.AdManager;
import unnamed.EncodedStrings;
import unnamed.EventLogger;
import unnamed.InterstitialAdManager;
import unnamed.NativeAdListener;
import unnamed.ProStatus;
import com.arthenica.ffmpegkit.FFmpegKit;
import unnamed.ToastUtil;
import unnamed.MixClickListener;
import unnamed.UiRunnable;
import unnamed.TrimPlaybackListener;
import unnamed.ActionClickListener2;
import unnamed.TrimAudioCoroutine;
import unnamed.ClickHandler;

import video.mp3.converter.ad.view.NativeRenderView;
import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.dialog.AudioTrimDialog;
import video.mp3.converter.ui.fragment.ProgressFragment;
import video.mp3.converter.ui.widget.MixView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Receives callbacks from the progress dialog (onDismiss), the MixView and the trim dialog
 * (onAudioTrimmed), so this activity is the single place where user actions reach the players and
 * the FFmpeg runs.
 */
public final class MixActivity extends BaseActivity implements ProgressFragment.DismissListener, MixView.MixViewListener, AudioTrimDialog.TrimListener {
    /**
     * Dialog for the current mix or trim run; each call to mix or onAudioTrimmed replaces it, and
     * a failed mix passes it to reportFailure.
     */
    public ProgressFragment progressFragment;

    /**
     * Target file of the current mix, set by MixTask from a fresh timestamp before the command is
     * built; it is both the FFmpeg output argument and the file later scanned or copied to
     * MediaStore.
     */
    public String outputPath;

    /**
     * Session returned by the last mix run; its return code decides between the failure report and
     * the result screen.
     */
    public FFmpegSession ffmpegResult;

    /**
     * One player per track, keyed by AudioMeta id, so a duplicate id replaces the earlier player
     * in the map.
     */
    public final HashMap<Long, ExoPlayer> players = new HashMap<>();

    /**
     * Loudness enhancers keyed like players; every entry is released in onDestroy.
     */
    public final HashMap<Long, LoudnessEnhancer> enhancers = new HashMap<>();

    /**
     * Tracks in mix order; a track's position in this list is its input index in the FFmpeg
     * command and filter.
     */
    public final ArrayList<AudioMeta> audioList = new ArrayList<>();

    /**
     * Id of the track whose player acts as the clock for the play icon and the position ticker; it
     * is the longest track seen so far.
     */
    public long selectedId;

    /**
     * Track currently picked in the MixView, or null after the selection is cleared.
     */
    public AudioMeta selectedMeta;

    /**
     * Sets up the toolbar, fills audioList from the intent extra, wires the buttons and creates
     * the players. If the extra is absent the list stays empty, no player exists,
     * players.get(selectedId) returns null and no listener is attached.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.toolbar_background);
        immersionBar.init();
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowHomeEnabled(true);
        // Tints the back arrow white; the toolbar may have no navigation icon, hence the null
        // check.
        Drawable upArrow = ((Toolbar) (findCachedView(R.id.toolbar))).getNavigationIcon();
        if (upArrow != null) {
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
        Intent intent = getIntent();
        ArrayList<AudioMeta> list = intent.getParcelableArrayListExtra(EncodedStrings.decode(-38164005876472L));
        if (list != null) {
            audioList.addAll(list);
        }
        ((MixView) (findCachedView(R.id.mixView))).setAudioList(audioList);
        ((MixView) (findCachedView(R.id.mixView))).setListener(this);
        ((TextView) (findCachedView(R.id.addView))).setOnClickListener(new ClickHandler(this, 2));
        ((TextView) (findCachedView(R.id.deleteView))).setOnClickListener(new MixClickListener(this, 1));
        ((TextView) (findCachedView(R.id.volumeView))).setOnClickListener(new MixClickListener(this, 2));
        ((TextView) (findCachedView(R.id.trimView))).setOnClickListener(new MixClickListener(this, 3));
        ((ImageView) (findCachedView(R.id.playControlView))).setOnClickListener(new MixClickListener(this, 4));
        ((ImageView) (findCachedView(R.id.quickStartView))).setOnClickListener(new MixClickListener(this, 5));
        ((ImageView) (findCachedView(R.id.quickEndView))).setOnClickListener(new ActionClickListener2(this, 1));
        // Each player is prepared but kept paused with repeat off, so nothing sounds until the
        // user presses play. The loop also keeps the longest track as selected: with durations 30
        // s, 45 s and 45 s the strict comparison leaves the first 45 s track selected, because a
        // tie never replaces it.
        AudioMeta longestAudio = null;
        for (AudioMeta meta : audioList) {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
            builder.setRenderersFactory(new DefaultRenderersFactory(this));
            ExoPlayer player = builder.build();
            EncodedStrings.decode(-38224135418616L);
            player.setRepeatMode(0);
            player.setPlayWhenReady(false);
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(meta.getUri()));
            player.setMediaItem(mediaItem);
            player.prepare();
            players.put(meta.getId(), player);
            if (longestAudio == null) {
                longestAudio = meta;
                selectedId = meta.getId();
            } else if (longestAudio.getDuration() < meta.getDuration()) {
                longestAudio = meta;
                selectedId = meta.getId();
            }
        }
        // Only the selected player gets the TrimPlaybackListener; the others follow it through
        // onSeek and resetPlayers instead of reporting their own state.
        ExoPlayer selectedPlayer = players.get(selectedId);
        if (selectedPlayer != null) {
            selectedPlayer.addListener(new TrimPlaybackListener(this));
        }
        // Users without pro status load an interstitial and a native ad; the native view is shown
        // when the ad loads and hidden when it fails, and pro users never see it.
        if (!ProStatus.isPro()) {
            String adId = EncodedStrings.decode(-38035156857592L);
            InterstitialAdManager.getInstance().load(adId, getApplicationContext());
            adId = EncodedStrings.decode(-38099581367032L);
            AdManager.getInstance().loadNative(adId, new NativeAdListener() {

                @Override public final void onAdLoaded(NativeAd nativeAd) {
                    findCachedView(R.id.adView).setVisibility(View.VISIBLE);
                    ((NativeRenderView) (findCachedView(R.id.adView))).renderAd(nativeAd);
                }

                @Override public final void onAdFailed() {
                    findCachedView(R.id.adView).setVisibility(View.GONE);
                }
            });
        } else {
            findCachedView(R.id.adView).setVisibility(View.GONE);
        }
    }

    /**
     * The toolbar's home arrow closes the screen; other items get the default handling.
     */
    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles a track picked for request code 1000. The new track is appended to audioList and
     * becomes selected if it is longer than the current selected player's duration, or if no
     * selected player exists, for example when the screen started with no tracks.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            AudioMeta newSelected = data != null ? data.getParcelableExtra(EncodedStrings.decode(-38730941559544L)) : null;
            if (newSelected != null) {
                audioList.add(newSelected);
                if (players.get(selectedId) != null) {
                    ExoPlayer currentSelectedPlayer = players.get(selectedId);
                    Long currentDuration = currentSelectedPlayer != null ? currentSelectedPlayer.getDuration() : null;
                    if (currentDuration < newSelected.getDuration()) {
                        selectedId = newSelected.getId();
                    }
                } else {
                    selectedId = newSelected.getId();
                }
                // The new player is built the same way as in onCreate: paused, repeat off,
                // prepared from the track's uri.
                ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
                builder.setRenderersFactory(new DefaultRenderersFactory(this));
                ExoPlayer newSelectedPlayer = builder.build();
                EncodedStrings.decode(-38773891232504L);
                newSelectedPlayer.setRepeatMode(0);
                newSelectedPlayer.setPlayWhenReady(false);
                newSelectedPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(newSelected.getUri())));
                newSelectedPlayer.prepare();
                // Existing players are rewound and paused before the new one joins the map, so all
                // tracks start together from 0 when playback resumes.
                resetPlayers();
                players.put(newSelected.getId(), newSelectedPlayer);
                // Only a newly selected player gets this listener, which swaps the play/pause icon
                // and starts or stops the PlaybackTicker with the playing state.
                if (selectedId == newSelected.getId()) {
                    newSelectedPlayer.addListener(new Player.Listener() {

                        @Override
                        public final void onTimelineChanged(Timeline timeline, int reason) {
                        }


                        @Override
                        public final void onMediaItemTransition(MediaItem item, int reason) {
                        }

                        @Override
                        public final void onSurfaceSizeChanged(int width, int height) {
                        }

                        @Override
                        public final void onPositionDiscontinuity(Player.PositionInfo oldInfo, Player.PositionInfo newInfo, int reason) {
                        }

                        @Override
                        public final void onIsPlayingChanged(boolean isPlaying) {
                            ((ImageView) (findCachedView(R.id.playControlView))).setImageResource(isPlaying ? R.drawable.ic_audio_edit_pause : R.drawable.ic_audio_edit_play);
                            // Posting the ticker starts its 30 ms loop; removing it ends the loop,
                            // so the MixView position freezes while paused.
                            if (isPlaying) {
                                mainHandler.post(playbackTicker);
                            } else {
                                mainHandler.removeCallbacks(playbackTicker);
                            }
                        }

                        @Override
                        public final void onVolumeChanged(float volume) {
                        }
                    });
                }
                ((MixView) (findCachedView(R.id.mixView))).updateDuration();
            }
        }
    }

    /**
     * Seeks every player to 0, pauses it and moves the MixView cursor back to the start.
     */
    public final void resetPlayers() {
        for (Map.Entry<Long, ExoPlayer> playerEntry : players.entrySet()) {
            playerEntry.getValue().seekTo(0L);
            playerEntry.getValue().setPlayWhenReady(false);
        }
        ((MixView) (findCachedView(R.id.mixView))).setPlayPosition(0L);
    }

    /**
     * Starts a mix of every track in audioList; fewer than two tracks only shows a toast.
     * Otherwise it pauses any playing player, logs the track count as an event and shows the
     * progress dialog with the selected track's meta. It then launches MixTask in the activity's
     * lifecycle scope, so the task is cancelled if the activity is destroyed.
     */
    public final void mix(View view) {
        if (audioList.size() < 2) {
            ToastUtil.show(R.string.toast_merge_two_least);
            return;
        }
        for (Map.Entry<Long, ExoPlayer> playerEntry : players.entrySet()) {
            if (playerEntry.getValue().isPlaying()) {
                playerEntry.getValue().setPlayWhenReady(false);
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(EncodedStrings.decode(-38464653587192L), String.valueOf(audioList.size()));
        EventLogger.logEvent(EncodedStrings.decode(-38486128423672L), params);
        Analytics.trackEvent(EncodedStrings.decode(-38541962998520L), params);
        ProgressFragment fragment = ProgressFragment.show(this, this);
        progressFragment = fragment;
        if (fragment != null) {
            // Finds the AudioMeta whose id matches selectedId; if none matches, the dialog
            // receives null.
            AudioMeta selected = null;
            for (AudioMeta meta : audioList) {
                if (meta.getId() == selectedId) {
                    selected = meta;
                    break;
                }
            }
            fragment.setAudioMeta(selected);
        }
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();

        // Resumable task: builds and runs the mix command, then opens the result
        final class MixTask extends SuspendLambda implements Function2<Object, Object, Object> {
            /**
             * The fields from here to activityRef keep the loop's locals across a suspension in
             * copyMediaStoreToFile, so the loop resumes at the same track.
             */
            public Iterator pendingIterator;
            public AudioMeta pendingMeta;
            public AudioMeta pathTarget;
            public int nextIndex;
            public int currentIndex;
            /**
             * Records where to resume: 0 start, 1 after a MediaStore copy of an input, 2 after the
             * FFmpeg run, 3 after copying the output to MediaStore.
             */
            public int label;
            /**
             * Millisecond stamp shared by the output path and the MediaStore copy of the output.
             */
            public String timestamp;
            /**
             * Holds the CommandBuilder while inputs are being copied and the MixActivity while
             * FFmpeg runs.
             */
            public Object holder;
            public StringBuilder filterBuilder;
            public MixActivity activityRef;

            /**
             * Arity 2 matches the scope and continuation arguments taken by invoke.
             */
            public MixTask(Continuation<? super MixTask> continuation) {
                super(2, (Continuation) continuation);
            }

            /**
             * create and invoke each build a fresh task with label 0, so a new run always starts
             * from the beginning.
             */
            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new MixTask((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                return new MixTask((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
            }

            /**
             * Runs the mix as a state machine driven by label. Each suspending call first stores
             * its locals and label; if it suspends, the method returns the suspension marker and
             * is re-entered later with that call's result in result. ResultKt.throwOnFailure
             * rethrows a failed result before it is used.
             */
            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int state = label;
                Object value;
                MixActivity receiver;
                String stamp;
                String empty;
                Object session;
                Uri uri;
                execute: {
                    CommandBuilder command;
                    StringBuilder filter;
                    int position;
                    MixActivity source;
                    Iterator remaining;
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    // Any other label means the task was resumed in a state it
                                    // never set.
                                    throw new IllegalStateException(EncodedStrings.decode(-36506148500216L));
                                }
                                // State 3: result is the MediaStore Uri of the copied output; the
                                // result screen gets its string form, or null if the copy gave no
                                // Uri.
                                ResultKt.throwOnFailure(result);
                                value = result;
                                uri = (Uri) value;
                                empty = null;
                                ResultActivity.start(MixActivity.this, uri != null ? uri.toString() : empty, EncodedStrings.decode(-36278515233528L), 8);
                                MixActivity.this.finish();
                                return Unit.INSTANCE;
                            }
                            // State 2: restores the activity and timestamp, then leaves the
                            // command-building block with the finished session.
                            receiver = (MixActivity) holder;
                            stamp = timestamp;
                            ResultKt.throwOnFailure(result);
                            empty = null;
                            session = result;
                            break execute;
                        }
                        // State 1: restores the loop locals, stores the copied file path on the
                        // track and adds that track's input and filter segment as the loop body
                        // would, using the saved currentIndex. With three tracks suspended at
                        // index 1, the segment gets index 1 and the loop continues with position 2
                        // from nextIndex.
                        int resumedIndex = currentIndex;
                        position = nextIndex;
                        AudioMeta resumedTarget = pathTarget;
                        AudioMeta resumedMeta = pendingMeta;
                        remaining = pendingIterator;
                        source = activityRef;
                        filter = filterBuilder;
                        command = (CommandBuilder) holder;
                        stamp = timestamp;
                        ResultKt.throwOnFailure(result);
                        resumedTarget.setPath((String) result);
                        command.add(ArgHelper.startArgument(-35393751970552L, command).append(EncodedStrings.decode(-35406636872440L)).append(resumedMeta.getPath())
                                .append(EncodedStrings.decode(-35415226807032L)).toString());
                        filter.append(EncodedStrings.decode(-35423816741624L));
                        filter.append(resumedIndex);
                        filter.append(EncodedStrings.decode(-35432406676216L));
                        filter.append(EncodedStrings.decode(-35440996610808L));
                        filter.append(resumedMeta.getVolume());
                        filter.append(EncodedStrings.decode(-35475356349176L));
                        filter.append(resumedIndex);
                        filter.append(EncodedStrings.decode(-35488241251064L));
                    } else {
                        // State 0: derives a fresh output path from the current time, so repeated
                        // mixes write to different files unless two start in the same millisecond.
                        ResultKt.throwOnFailure(result);
                        stamp = String.valueOf(System.currentTimeMillis());
                        MixActivity.this.outputPath = FileUtils.getOutputPath(stamp, EncodedStrings.decode(-35260607984376L), EncodedStrings.decode(-35286377788152L));
                        command = new CommandBuilder();
                        filter = new StringBuilder();
                        source = MixActivity.this;
                        remaining = source.audioList.iterator();
                        position = 0;
                    }
                    // For each track the command gets one input argument built from its path, and
                    // the filter gets a segment carrying the input index and the track's volume,
                    // in audioList order.
                    while (remaining.hasNext()) {
                        Object next = remaining.next();
                        int following = position + 1;
                        // position is an int counter; a negative value means it wrapped past
                        // Integer.MAX_VALUE, and the loop stops with an index overflow error.
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        AudioMeta meta = (AudioMeta) next;
                        // Only on API level 29 is each track's uri first copied to a file through
                        // copyMediaStoreToFile, and the returned path replaces the stored path;
                        // other levels use the stored path as is.
                        if (Build.VERSION.SDK_INT == 29) {
                            Uri mediaUri = Uri.parse(meta.getUri());
                            // Every local the rest of the loop needs is saved before the call,
                            // because a suspension returns from this method and loses its locals.
                            timestamp = stamp;
                            holder = command;
                            filterBuilder = filter;
                            activityRef = source;
                            pendingIterator = remaining;
                            pendingMeta = meta;
                            pathTarget = meta;
                            nextIndex = following;
                            currentIndex = position;
                            label = 1;
                            Object copied = source.copyMediaStoreToFile(mediaUri, this);
                            // If the copy finished without suspending, its path is used at once
                            // and the loop goes on without a resume.
                            if (copied == suspended) {
                                return suspended;
                            }
                            meta.setPath((String) copied);
                        }
                        command.add(ArgHelper.startArgument(-35393751970552L, command).append(EncodedStrings.decode(-35406636872440L)).append(meta.getPath())
                                .append(EncodedStrings.decode(-35415226807032L)).toString());
                        filter.append(EncodedStrings.decode(-35423816741624L));
                        filter.append(position);
                        filter.append(EncodedStrings.decode(-35432406676216L));
                        filter.append(EncodedStrings.decode(-35440996610808L));
                        filter.append(meta.getVolume());
                        filter.append(EncodedStrings.decode(-35475356349176L));
                        filter.append(position);
                        filter.append(EncodedStrings.decode(-35488241251064L));
                        position = following;
                    }
                    command.add(EncodedStrings.decode(-35501126152952L));
                    int size = MixActivity.this.audioList.size();
                    // A second pass appends one reference for each input index from 0 to size-1;
                    // then the input count is appended and the whole filter becomes a single
                    // argument.
                    for (int i = 0; i < size; i++) {
                        filter.append(EncodedStrings.decode(-35569845629688L));
                        filter.append(i);
                        filter.append(EncodedStrings.decode(-35582730531576L));
                    }
                    command.add(filter.append(EncodedStrings.decode(-35591320466168L)).append(MixActivity.this.audioList.size())
                            .append(EncodedStrings.decode(-35647155041016L)).toString());
                    // Fixed output options follow the filter argument.
                    command.add(EncodedStrings.decode(-35814658765560L));
                    command.add(EncodedStrings.decode(-35849018503928L));
                    command.add(EncodedStrings.decode(-35896263144184L));
                    command.add(EncodedStrings.decode(-35913443013368L));
                    command.add(EncodedStrings.decode(-35939212817144L));
                    command.add(EncodedStrings.decode(-35956392686328L));
                    command.add(EncodedStrings.decode(-35964982620920L));
                    command.add(EncodedStrings.decode(-35982162490104L));
                    // installLogCallback is called before exec, so it is in place when the run
                    // starts.
                    MixActivity.this.installLogCallback();
                    // The output argument wraps outputPath and is added last, after all inputs and
                    // options.
                    command.add(EncodedStrings.decode(-36003637326584L) + MixActivity.this.outputPath + EncodedStrings.decode(-36012227261176L));
                    receiver = MixActivity.this;
                    String commandLine = command.build();
                    timestamp = stamp;
                    holder = receiver;
                    // The builders and iterator are dropped before the run, since only the
                    // activity and timestamp are needed after it.
                    filterBuilder = null;
                    activityRef = null;
                    pendingIterator = null;
                    pendingMeta = null;
                    pathTarget = null;
                    label = 2;
                    // exec runs the full command line; the returned FFmpegSession, whether
                    // returned now or delivered on resuming in state 2, is stored in ffmpegResult.
                    session = receiver.exec(commandLine, this);
                    if (session == suspended) {
                        return suspended;
                    }
                    empty = null;
                }
                receiver.ffmpegResult = (FFmpegSession) session;
                FFmpegSession lastResult = MixActivity.this.ffmpegResult;
                // A missing session or a non-success return code counts as failure: the session
                // state, return code and fail stack trace are formatted into a message and passed
                // to reportFailure with the progress dialog and logTag.
                if (!ReturnCode.isSuccess(lastResult != null ? lastResult.getReturnCode() : null)) {
                    String tag = MixActivity.this.logTag;
                    String format = EncodedStrings.decode(-36295695102712L);
                    Object[] args = new Object[3];
                    FFmpegSession failed = MixActivity.this.ffmpegResult;
                    args[0] = failed != null ? failed.state : null;
                    args[1] = failed != null ? failed.getReturnCode() : null;
                    args[2] = failed != null ? failed.getFailStackTrace() : empty;
                    MixActivity.this.reportFailure(MixActivity.this.progressFragment, tag, String.format(format, args));
                } else {
                    String tag = MixActivity.this.logTag;
                    EncodedStrings.decode(-36145371247352L);
                    // Below API level 29 the output file is passed to FileUtils.scanFile and a
                    // file Uri is used. From 29 on the file is copied into MediaStore under the
                    // timestamp and that Uri is used, which may suspend into state 3.
                    if (Build.VERSION.SDK_INT < 29) {
                        MixActivity activity = MixActivity.this;
                        FileUtils.scanFile(activity, activity.outputPath);
                        uri = Uri.fromFile(new File(MixActivity.this.outputPath));
                    } else {
                        MixActivity activity = MixActivity.this;
                        String path = activity.outputPath;
                        String first = EncodedStrings.decode(-36205500789496L);
                        String second = EncodedStrings.decode(-36231270593272L);
                        timestamp = null;
                        holder = null;
                        label = 3;
                        value = activity.copyFileToMediaStore(path, first, second, stamp, this);
                        if (value == suspended) {
                            return suspended;
                        }
                        uri = (Uri) value;
                        empty = null;
                    }
                    // The result screen receives the Uri string, or null, with a fixed tag and the
                    // value 8, and this screen then closes.
                    ResultActivity.start(MixActivity.this, uri != null ? uri.toString() : empty, EncodedStrings.decode(-36278515233528L), 8);
                    MixActivity.this.finish();
                }
                return Unit.INSTANCE;
            }
        }
        // launch starts the task right away on the main dispatcher with label 0.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new MixTask(null));
    }

    /**
     * Records the track the MixView reports as selected.
     */
    @Override public final void onSelected(AudioMeta meta) {
        selectedMeta = meta;
    }

    /**
     * Clearing the selection in the MixView leaves no selected track.
     */
    @Override public final void onSelectionCleared() {
        selectedMeta = null;
    }

    /**
     * Moves every player to the same position and starts them all, so the tracks stay aligned. If
     * any player is buffering (state 2), the whole seek is ignored rather than applied to only
     * some players.
     */
    @Override public final void onSeek(long position) {
        boolean seeking = false;
        for (Map.Entry<Long, ExoPlayer> playerEntry : players.entrySet()) {
            if (playerEntry.getValue().getPlaybackState() == 2) {
                seeking = true;
                break;
            }
        }
        if (seeking) return;
        for (Map.Entry<Long, ExoPlayer> playerEntry : players.entrySet()) {
            playerEntry.getValue().seekTo(position);
            playerEntry.getValue().setPlayWhenReady(true);
        }
    }

    /**
     * Shows the progress dialog for the trimmed track and launches TrimAudioCoroutine with the
     * chosen range; a null track does nothing.
     */
    @Override public final void onAudioTrimmed(AudioMeta audioMeta, long start, long end) {
        if (audioMeta == null) return;
        // A trim that keeps nearly the whole track is skipped: with a 60000 ms track, start 80 and
        // end 59950 leave both ends within 100 ms, so nothing runs.
        if (start <= 100 && audioMeta.getDuration() - end <= 100) return;
        progressFragment = ProgressFragment.show(this, this);
        if (progressFragment != null) {
            progressFragment.setAudioMeta(audioMeta);
        }
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new TrimAudioCoroutine(audioMeta, this, start, end, null));
    }

    /**
     * FFmpeg statistics are posted to mainHandler and handled by a UiRunnable in mode 4 rather
     * than on the calling thread.
     */
    @Override public final void onFfmpegStatistics(Statistics frameEvent) {
        EncodedStrings.decode(-38597797573368L);
        mainHandler.post(new UiRunnable(this, frameEvent, 4));
    }

    /**
     * Removes every pending callback, including the PlaybackTicker, before the players it reads
     * are released; then releases players and enhancers, clears the player map and destroys the
     * native ad.
     */
    @Override public final void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
        for (Map.Entry<Long, ExoPlayer> playerEntry : players.entrySet()) {
            playerEntry.getValue().release();
        }
        for (Map.Entry<Long, LoudnessEnhancer> enhancerEntry : enhancers.entrySet()) {
            enhancerEntry.getValue().release();
        }
        players.clear();
        AdManager.getInstance().destroyNative(EncodedStrings.decode(-38666517050104L));
    }

    /**
     * Cancelling the progress dialog calls FFmpegKit.cancel, which cancels running sessions; a
     * normal dismiss leaves them running.
     */
    @Override public final void onDismiss(boolean isCanceled) {
        if (isCanceled) {
            FFmpegKit.cancel();
        }
    }

    /**
     * Copies the selected player's current position to the MixView and reposts itself every 30 ms,
     * about 33 updates a second, until removeCallbacks stops it. A missing selected player passes
     * a null position.
     */
    public final class PlaybackTicker implements Runnable {
        @Override
        public final void run() {
            MixView mixView = (MixView) (findCachedView(R.id.mixView));
            ExoPlayer player = players.get(selectedId);
            Long position = player != null ? player.getCurrentPosition() : null;
            mixView.setPlayPosition(position);
            mainHandler.postDelayed(playbackTicker, 30L);
        }
    }

    /**
     * Views found by findCachedView, keyed by view id.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Returns the view for an id, looking it up once and caching it; an id with no view returns
     * null and is not cached, so later calls look it up again.
     */
    public final View findCachedView(int viewId) {
        Integer k = viewId;
        LinkedHashMap linkedHashMap = viewCache;
        Object obj = linkedHashMap.get(k);
        if (obj == null) {
            View findViewById = findViewById(viewId);
            if (findViewById == null) return null;
            else linkedHashMap.put(k, findViewById);
            obj = findViewById;
        }
        return ((View) (obj));
    }

    /**
     * Tag passed to reportFailure when a mix fails.
     */
    public final String logTag = EncodedStrings.decode(-37962142413560L);

    public static final int NO_INDEX = 0;

    /**
     * Single ticker instance, so posting it and removing it act on the same Runnable.
     */
    public final PlaybackTicker playbackTicker = new PlaybackTicker();

}
