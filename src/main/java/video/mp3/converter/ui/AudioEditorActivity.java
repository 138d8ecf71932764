/*
 * Drives an audio trimming screen: it reads the track's metadata from the launching intent,
 * connects the waveform editor, the start and end time controls and the effect buttons to
 * listeners, and keeps a player in step with the selected range. Selection callbacks from the
 * waveform view refresh the start, end and cut-length labels. A repeating ticker on the main
 * handler moves the playhead while the player plays and stops playback at the selection end.
 * Saving works out the output duration from the trim mode, shows a save dialog, and then starts a
 * cutting coroutine while a progress overlay is shown.
 */
package video.mp3.converter.ui;

import android.graphics.Color;
import unnamed.BaseActivity;









import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;
import com.google.android.exoplayer2.ExoPlayer;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import androidx.appcompat.app.ActionBar;
import unnamed.AudioEditorCutCoroutine;
import unnamed.AudioEditorCoroutine;
import unnamed.AudioWaveformDecoder;
import unnamed.EncodedStrings;
import unnamed.EndTimeControlListener;
import unnamed.ActionClickListener2;
import unnamed.FadeOutClickListener;
import unnamed.InterstitialAdManager;
import unnamed.MetaClickListener;
import unnamed.PlayControlClickListener;
import unnamed.ProStatus;
import unnamed.QuickEndClickListener;
import unnamed.QuickStartClickListener;
import unnamed.SampleClickListener;
import com.arthenica.ffmpegkit.FFmpegKit;
import unnamed.SettingClickListener;
import unnamed.ClickHandler;
import unnamed.SharedRunnable;
import unnamed.StartTimeControlListener;
import kotlin.text.StringsKt;
import unnamed.TrimMiddleClickListener;
import unnamed.TrimSidesClickListener;
import unnamed.VolumeClickListener;
import unnamed.WaveformProgressRunnable;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ffmpeg.meta.AudioModel;
import video.mp3.converter.soundfile.view.AudioWaveEditorView;
import video.mp3.converter.ui.dialog.SaveDialog;
import video.mp3.converter.ui.fragment.ProgressFragment;
import video.mp3.converter.ui.widget.TimeControlView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class AudioEditorActivity extends BaseActivity implements AudioWaveEditorView.WaveEditListener, ExoPlayer.Listener, AudioWaveformDecoder.ProgressListener, ProgressFragment.DismissListener {
    public static final int NO_FLAGS = 0;
    public AlertDialog progressDialog;
    public ProgressFragment progressFragment;
    public AudioWaveformDecoder controller;
    public ExoPlayer player;
    public String audioPath;
    /**
     * A single instance is reused, so the same Runnable object can be both posted and removed from
     * mainHandler by onIsPlayingChanged and onDestroy.
     */
    public final PlaybackTicker playbackTicker = new PlaybackTicker();
    public AudioMeta audioMeta;
    public AudioModel audioModel;
    /**
     * The time zone is set to UTC in onCreate, so millisecond counts format as elapsed time with
     * no local offset.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat(EncodedStrings.decode(-5737002791672L), Locale.US);
    public TextView progressText;
    public LinearProgressIndicator progressBar;
    public FFmpegSession exportState;
    /**
     * Holds views already looked up by findViewCached, keyed by their boxed resource id.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    public AudioEditorActivity() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_editor);
        // Without UTC a duration such as 0 ms would be shown shifted by the device's zone offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        ImmersionBar immersionBar = ImmersionBar.with(this);
        Intrinsics.checkNotNullExpressionValue(immersionBar, EncodedStrings.decode(-5771362530040L));

        immersionBar.statusBarColor(R.color.toolbar_background);
        immersionBar.init();
        // The extra is stored in the field and also kept in a local for the split below, which
        // turns the name into a base part and an optional second part.
        AudioMeta audioMeta = this.audioMeta = getIntent().getParcelableExtra(EncodedStrings.decode(-5792837366520L));
        String name;
        List parts;
        if (audioMeta != null && (name = audioMeta.getName()) != null) {
            parts = StringsKt.split(name, new String[]{EncodedStrings.decode(-5835787039480L)}, false, 0);
        } else {
            parts = null;
        }
        String str = parts != null ? (String) parts.get(0) : null;
        // When the name has no separator or no metadata arrived, the second part falls back to a
        // fixed default, so the model always gets a non-null suffix.
        String suffix = parts != null && parts.size() > 1 ? (String) parts.get(1) : EncodedStrings.decode(-5844376974072L);
        audioModel = new AudioModel(str, suffix, EncodedStrings.decode(-5861556843256L));
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // Throws if the toolbar was not installed as the action bar, because the up-button setup
        // below depends on it.
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        Drawable navigationIcon = ((Toolbar) findViewCached(R.id.toolbar)).getNavigationIcon();
        if (navigationIcon != null) {
            // The navigation icon is tinted white so the back arrow stays visible on the toolbar
            // colour.
            navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // Read before launching, as the compiled code does
        CoroutineDispatcher registryDispatcher = Dispatchers.getDefault();
        // Runs on the main dispatcher inside the lifecycle scope, so the coroutine is cancelled
        // when the activity is destroyed.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AudioEditorCoroutine(this, null));
        ((ImageView) findViewCached(R.id.zoomOutButton)).setOnClickListener(new SettingClickListener(this, 0));
        ((ImageView) findViewCached(R.id.zoomInButton)).setOnClickListener(new ClickHandler(this, 1));
        ((TimeControlView) findViewCached(R.id.startTimeView)).setTimeControlListener(new StartTimeControlListener(this));
        ((TimeControlView) findViewCached(R.id.endTimeView)).setTimeControlListener(new EndTimeControlListener(this));
        ((Button) findViewCached(R.id.trimSidesBtn)).setOnClickListener(new TrimSidesClickListener(this, 0));
        ((Button) findViewCached(R.id.trimMiddleBtn)).setOnClickListener(new TrimMiddleClickListener(this, 0));
        ((ImageView) findViewCached(R.id.playControlView)).setOnClickListener(new PlayControlClickListener(this, 0));
        ((ImageView) findViewCached(R.id.quickStartView)).setOnClickListener(new QuickStartClickListener(this, 0));
        ((ImageView) findViewCached(R.id.quickEndView)).setOnClickListener(new QuickEndClickListener(this, 0));
        ((TextView) findViewCached(R.id.fadeInView)).setOnClickListener(new ActionClickListener2(this, 0));
        ((TextView) findViewCached(R.id.fadeoutView)).setOnClickListener(new FadeOutClickListener(this, 0));
        ((TextView) findViewCached(R.id.volumeView)).setOnClickListener(new VolumeClickListener(this, 0));
        ((TextView) findViewCached(R.id.sampleView)).setOnClickListener(new SampleClickListener(this, 0));
        ((TextView) findViewCached(R.id.metaView)).setOnClickListener(new MetaClickListener(this));
        // Interstitial ads are preloaded only for users without pro status.
        if (!ProStatus.isPro()) {
            InterstitialAdManager.getInstance().load(EncodedStrings.decode(-5895916581624L), getApplicationContext());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player may still be null if it was never created, so release is guarded.
        ExoPlayer player = this.player;
        if (player != null) {
            player.release();
        }
        // Clearing every pending callback stops the PlaybackTicker loop, which would otherwise
        // keep reposting itself after destruction.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, EncodedStrings.decode(-6527276774136L));
        // The toolbar's home arrow closes the editor. Every other item goes to the default
        // handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onSelectionStartChanged(long position, boolean fromUser) {
        TimeControlView timeControlView = (TimeControlView) findViewCached(R.id.startTimeView);
        // For example, position 75500 formats as 75.5 seconds of elapsed time in the format's own
        // pattern.
        String format = this.timeFormat.format(Long.valueOf(position));
        Intrinsics.checkNotNullExpressionValue(format, EncodedStrings.decode(-6295348540152L));
        timeControlView.setTime(format);
        ExoPlayer player2 = this.player;
        // The player jumps forward only for user drags that move the start past the playhead, so
        // the playhead never sits before the new start. Changes not made by the user never seek.
        if (player2 != null && position > player2.getCurrentPosition() && fromUser) {
            ExoPlayer player3 = this.player;
            if (player3 != null) {
                player3.seekTo(position);
            }
        }
        ((TextView) findViewCached(R.id.cutDurationTextView)).setText(this.timeFormat.format(Long.valueOf(((AudioWaveEditorView) findViewCached(R.id.waveView)).getSelectionEnd() - position)));
    }

    @Override
    public final void onSelectionEndChanged(long position) {
        // The end label and the cut length are refreshed. Unlike the start handler, this one never
        // seeks the player.
        TimeControlView timeControlView = (TimeControlView) findViewCached(R.id.endTimeView);
        String format = this.timeFormat.format(Long.valueOf(position));
        Intrinsics.checkNotNullExpressionValue(format, EncodedStrings.decode(-6415607624440L));
        timeControlView.setTime(format);
        ((TextView) findViewCached(R.id.cutDurationTextView)).setText(this.timeFormat.format(Long.valueOf(position - ((AudioWaveEditorView) findViewCached(R.id.waveView)).getSelectionStart())));
    }

    /**
     * Nothing needs resetting when the selection is cleared.
     */
    @Override
    public final void onSelectionCleared() {
    }

    /**
     * Playback is paused first so audio does not keep running behind the dialog.
     */
    public final void showSaveDialog(View view) {
        Intrinsics.checkNotNullParameter(view, EncodedStrings.decode(-5960341091064L));
        ExoPlayer player2 = this.player;
        if (player2 != null && player2.isPlaying()) {
            ExoPlayer player3 = this.player;
            if (player3 != null) {
                player3.pause();
            }
        }
        // In trim mode 1 the output is the selected range itself, so its length is end minus
        // start.
        if (((AudioWaveEditorView) findViewCached(R.id.waveView)).getTrimMode() == 1) {
            AudioModel audioModel2 = this.audioModel;
            if (audioModel2 != null) {
                audioModel2.setDuration(((AudioWaveEditorView) findViewCached(R.id.waveView)).getSelectionEnd() - ((AudioWaveEditorView) findViewCached(R.id.waveView)).getSelectionStart());
            } else {
                // Reaching this branch means audioModel was never set, and the method stops with
                // an exception.
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-5981815927544L));
                throw null;
            }
        } else {
            AudioModel audioModel3 = this.audioModel;
            if (audioModel3 != null) {
                AudioMeta audioMeta2 = this.audioMeta;
                Long l = null;
                if (audioMeta2 != null) {
                    l = audioMeta2.getDuration();
                }
                // In the other mode the selected middle is removed. This needs the total duration
                // from the metadata, and it throws if that is missing.
                Intrinsics.checkNotNull(l);
                long longValue = l.longValue() - ((AudioWaveEditorView) findViewCached(R.id.waveView)).getSelectionEnd();
                // Output length is total minus end plus start. For example, total 60000, start
                // 10000 and end 25000 give 45000 ms.
                audioModel3.setDuration(longValue + ((AudioWaveEditorView) findViewCached(R.id.waveView)).getSelectionStart());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-6029060567800L));
                throw null;
            }
        }
        SaveDialog saveDialog = new SaveDialog();
        Bundle bundle = new Bundle();
        String decode = EncodedStrings.decode(-6076305208056L);
        AudioModel audioModel4 = this.audioModel;
        if (audioModel4 != null) {
            bundle.putParcelable(decode, audioModel4);
            saveDialog.setArguments(bundle);
            saveDialog.show(getSupportFragmentManager(), EncodedStrings.decode(-6170794488568L));
            // The listener is attached after show(), and the dialog calls onSave when the user
            // confirms.
            saveDialog.setOnSaveListener(new SaveDialog.SaveListener() {
                @Override
                public final void onSave() {
                    AudioEditorActivity activity = AudioEditorActivity.this;
                    ExoPlayer player2 = activity.player;
                    if (player2 != null) {
                        player2.pause();
                    }
                    // The activity is passed as the DismissListener, so closing the overlay
                    // reaches onDismiss and can cancel the running command.
                    activity.progressFragment = ProgressFragment.show(activity, activity);
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                    CoroutineDispatcher registryDispatcher = Dispatchers.getDefault();
                    // The cut runs on the main dispatcher in the lifecycle scope. Its progress
                    // comes back through onFfmpegStatistics.
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AudioEditorCutCoroutine(activity, null));
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-6123549848312L));
        throw null;
    }

    @Override
    public final void onFfmpegStatistics(Statistics frameEvent) {
        EncodedStrings.decode(-6248103899896L);
        // Each statistics event is handed to the main handler, where SharedRunnable processes it
        // with mode 1.
        mainHandler.post(new SharedRunnable(this, frameEvent, 1));
    }

    @Override
    public final void onProgress(double progress) {
        // The decoder's progress fraction is posted to the main handler, where
        // WaveformProgressRunnable uses it.
        mainHandler.post(new WaveformProgressRunnable(this, progress));
    }

    /**
     * A self-rescheduling loop. It runs about every 15 ms from the time playback starts until
     * onIsPlayingChanged(false) or onDestroy removes it.
     */
    public final class PlaybackTicker implements Runnable {
        @Override
        public final void run() {
            ExoPlayer player = AudioEditorActivity.this.player;
            if (player != null) {
                // The waveform's playhead marker follows the player's current position.
                long g = player.getCurrentPosition();
                ((AudioWaveEditorView) AudioEditorActivity.this.findViewCached(R.id.waveView)).setPlayback(g);
            }
            ExoPlayer player2 = AudioEditorActivity.this.player;
            Long l = null;
            Long valueOf = player2 != null ? Long.valueOf(player2.getCurrentPosition()) : null;
            if (valueOf != null) {
                ExoPlayer player3 = AudioEditorActivity.this.player;
                Long l2 = l;
                if (player3 != null) {
                    l2 = player3.getCurrentPosition();
                }
                Intrinsics.checkNotNull(l2);
                long longValue = l2.longValue();
                // Reaching or passing the selection end while playing clamps the position to the
                // end and pauses, so preview never plays past the selection.
                if (longValue >= ((AudioWaveEditorView) AudioEditorActivity.this.findViewCached(R.id.waveView)).getSelectionEnd()) {
                    ExoPlayer player4 = AudioEditorActivity.this.player;
                    if (player4 != null && player4.isPlaying()) {
                        ExoPlayer player5 = AudioEditorActivity.this.player;
                        if (player5 != null) {
                            player5.seekTo(((AudioWaveEditorView) AudioEditorActivity.this.findViewCached(R.id.waveView)).getSelectionEnd());
                        }
                        ExoPlayer player6 = AudioEditorActivity.this.player;
                        if (player6 != null) {
                            player6.pause();
                        }
                    }
                }
            }
            AudioEditorActivity activity = AudioEditorActivity.this;
            // The loop reschedules itself every time, even when the player is null. The loop ends
            // only when its callbacks are removed.
            activity.mainHandler.postDelayed(activity.playbackTicker, 15);
        }
    }

    @Override
    public final void onDismiss(boolean interrupt) {
        // The running command is cancelled only when the user interrupts it from the progress
        // overlay.
        if (interrupt) {
            FFmpegKit.cancel();
        }
    }

    /**
     * A hit returns the stored view. A miss calls findViewById and stores the result only when it
     * is non-null, so an id with no view is looked up again on each call and returns null.
     */
    public final View findViewCached(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                linkedHashMap.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        // Starting playback kicks off the ticker and shows the pause icon. Stopping it removes the
        // pending ticker and shows the play icon.
        if (playing) {
            mainHandler.post(playbackTicker);
            ((ImageView) findViewCached(R.id.playControlView)).setImageResource(R.drawable.ic_audio_edit_pause);
            return;
        }
        mainHandler.removeCallbacks(playbackTicker);
        ((ImageView) findViewCached(R.id.playControlView)).setImageResource(R.drawable.ic_audio_edit_play);
    }

    @Override
    public final void onSeek(long position) {
        ExoPlayer player2 = this.player;
        if (player2 != null) {
            player2.seekTo(position);
        }
        ExoPlayer player3 = this.player;
        boolean playing = true;
        if (!(player3 != null && player3.isPlaying())) {
            playing = false;
        }
        if (!playing) {
            ExoPlayer player4 = this.player;
            if (player4 != null) {
                player4.play();
            }
        }
    }

    /**
     * Does nothing once the activity is finishing, so no dialog is attached to a window that is
     * closing.
     */
    public final void showProgressDialog(int progress) {
        if (!isFinishing()) {
            // The dialog is built only on the first call, cannot be cancelled, and has a
            // transparent window background. Its bar and label are looked up once and kept in
            // fields.
            if (!(this.progressDialog != null)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(R.layout.dialog_progress);
                builder.setCancelable(false);
                AlertDialog create = builder.create();
                this.progressDialog = create;
                Window window = create != null ? create.getWindow() : null;
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                AlertDialog dialog = this.progressDialog;
                if (dialog != null) {
                    dialog.show();
                }
                AlertDialog compatDialog = this.progressDialog;
                this.progressBar = compatDialog != null ? (LinearProgressIndicator) compatDialog.findViewById(R.id.progressBar) : null;
                AlertDialog compatDialog2 = this.progressDialog;
                this.progressText = compatDialog2 != null ? (TextView) compatDialog2.findViewById(R.id.tv_progress) : null;
            }
            // Every call, including the first, writes the value to the bar and the label. For
            // example, 42 shows as "42%".
            LinearProgressIndicator progressIndicator = this.progressBar;
            if (progressIndicator != null) {
                progressIndicator.setProgress(progress);
            }
            TextView textView = this.progressText;
            if (textView != null) {
                textView.setText(progress + "%");
            }
        }
    }
}
