/*
 * Splits an audio file at a chosen point. The file's AudioMeta comes from the intent, and the
 * LoadAudioBlock coroutine loads it for a waveform SplitView and an ExoPlayer. While the player
 * plays, PlaybackTicker moves the waveform playhead every 15 ms. Selection changes are shown in a
 * TimeControlView as UTC-formatted times, and seeks restart playback. cut() shows a
 * ProgressFragment and launches CutSplitCoroutine. FFmpeg statistics and decoder progress reach
 * the UI only through posts to mainHandler. Dismissing the fragment with interrupt set cancels
 * FFmpeg, and onDestroy releases the player and clears mainHandler.
 */
package video.mp3.converter.ui;

import android.graphics.Color;
import unnamed.BaseActivity;









import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;
import com.google.android.exoplayer2.ExoPlayer;

import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.Dispatchers;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.SplitProgressUpdater;
import unnamed.BoosterClickListener;
import unnamed.CutSplitCoroutine;
import unnamed.EncodedStrings;
import unnamed.AudioWaveformDecoder;
import unnamed.LoadAudioBlock;
import unnamed.NoiseClickListener;
import unnamed.ProClickListener;
import unnamed.ProgressRunnable;
import com.arthenica.ffmpegkit.FFmpegKit;
import unnamed.SettingClickListener;
import unnamed.TimeControlListener;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.soundfile.view.SplitView;
import video.mp3.converter.ui.fragment.ProgressFragment;
import video.mp3.converter.ui.widget.TimeControlView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class SplitActivity extends BaseActivity implements SplitView.SplitViewListener, ExoPlayer.Listener, AudioWaveformDecoder.ProgressListener, ProgressFragment.DismissListener {
    public static final int START_INDEX = 0;

    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * A single shared instance, so removeCallbacks in onIsPlayingChanged can find and remove the
     * exact runnable that was posted.
     */
    public final PlaybackTicker playbackTicker = new PlaybackTicker();

    /**
     * Reposts itself every 15 ms even when player is null. It stops only when
     * onIsPlayingChanged(false) removes it or onDestroy clears mainHandler.
     */
    public final class PlaybackTicker implements Runnable {
        @Override
        public final void run() {
            if (player != null) {
                long playbackPosition = player.getCurrentPosition();

                SplitView waveView = (SplitView) findCachedView(R.id.waveView);
                waveView.setPlayback(playbackPosition);
            }
            mainHandler.postDelayed(playbackTicker, 15L);
        }
    }

    public AudioMeta audioMeta;

    public String inputPath;

    public String outputPath;

    public ExoPlayer player;

    public FFmpegSession splitSession;

    public AudioWaveformDecoder timeController;

    /**
     * The pattern comes from EncodedStrings, and onCreate sets the zone to UTC. A millisecond
     * duration such as 65000 is therefore formatted as 65 seconds past the epoch, with no local
     * offset added.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat(EncodedStrings.decode(-64835752784632L), Locale.US);

    public final ArrayList<AudioMeta> metaList = new ArrayList<>();

    public ProgressFragment progressFragment;

    public AlertDialog progressDialog;

    public LinearProgressIndicator progressBar;

    public TextView progressText;

    /**
     * Same lazy id-to-view cache as the splash screen; a missing view is not cached and is
     * searched for again.
     */
    public final View findCachedView(int id) {
        View cached = (View) this.viewCache.get(id);
        if (cached != null) {
            return cached;
        }
        View found = this.findViewById(id);
        if (found != null) {
            this.viewCache.put(id, found);
        }
        return found;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_split);
        // Must be set before any formatting, or local-zone offsets would shift the displayed split
        // times.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.toolbar_background);
        immersionBar.init();

        audioMeta = getIntent().getParcelableExtra(EncodedStrings.decode(-64891587359480L));

        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        // Assumes getSupportActionBar is non-null once the toolbar has been installed on the line
        // above.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);

        // Tints the up arrow white when the toolbar has one.
        Drawable navigationIcon = ((Toolbar) findCachedView(R.id.toolbar)).getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher coroutineContext = Dispatchers.getIO();
        // Launched in the lifecycle scope on the main dispatcher, so loading is cancelled when the
        // activity is destroyed.
        BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadAudioBlock(this, null));

        TimeControlView splitTimeControlView = (TimeControlView) findCachedView(R.id.splitTimeView);
        splitTimeControlView.setTimeControlListener(new TimeControlListener(this));

        findCachedView(R.id.playControlView).setOnClickListener(new BoosterClickListener(this, 0));
        findCachedView(R.id.quickStartView).setOnClickListener(new NoiseClickListener(this, 1));
        findCachedView(R.id.quickEndView).setOnClickListener(new ProClickListener(this, 1));
        findCachedView(R.id.saveButton).setOnClickListener(new SettingClickListener(this, 2));
    }

    /** Splits the audio at the split point: runs CutSplitCoroutine with the progress dialog shown. */
    public final void cut() {
        // This activity is passed as the DismissListener, so closing the fragment calls onDismiss,
        // which can cancel the running split.
        progressFragment = ProgressFragment.show(this, this);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new CutSplitCoroutine(this, null));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up button closes the screen instead of navigating to a parent.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ExoPlayer audioPlayer = player;
        if (audioPlayer != null) {
            // Releases the player when one was created; player stays null if loading never
            // finished.
            audioPlayer.release();
        }
        // Removes PlaybackTicker and any queued progress runnables still waiting on the handler.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onSelectionEndChanged(long timeMs) {
        TimeControlView splitTimeControlView = (TimeControlView) findCachedView(R.id.splitTimeView);
        String formattedTime = timeFormat.format(Long.valueOf(timeMs));
        EncodedStrings.decode(-64981781672696L);
        splitTimeControlView.setTime(formattedTime);
    }

    @Override
    public final void onFfmpegStatistics(Statistics frameEvent) {
        EncodedStrings.decode(-64934537032440L);
        // The statistics are wrapped in SplitProgressUpdater and run on mainHandler rather than in
        // the callback itself.
        mainHandler.post(new SplitProgressUpdater(this, frameEvent));
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        // Playing starts the ticker and shows the pause icon; stopping removes the ticker and
        // shows the play icon.
        if (z) {
            mainHandler.post(playbackTicker);
            ((ImageView) findCachedView(R.id.playControlView)).setImageResource(R.drawable.ic_audio_edit_pause);
        } else {
            mainHandler.removeCallbacks(playbackTicker);
            ((ImageView) findCachedView(R.id.playControlView)).setImageResource(R.drawable.ic_audio_edit_play);
        }
    }

    @Override
    public final void onProgress(double progress) {
        // Decoder progress is handed to ProgressRunnable on mainHandler rather than applied in the
        // callback.
        mainHandler.post(new ProgressRunnable(this, progress));
    }

    /**
     * The first call builds and shows a non-cancelable dialog and caches its bar and text views;
     * later calls only update them. For example, 42 sets the bar to 42 and the text to "42%". It
     * does nothing once the activity is finishing.
     */
    public final void updateProgressDialog(int progress) {
        if (isFinishing()) {
            return;
        }

        if (progressDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(R.layout.dialog_progress);
            builder.setCancelable(false);
            progressDialog = builder.create();

            AlertDialog dialog = progressDialog;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // A ColorDrawable with color 0 is fully transparent, so only the inflated
                    // layout is visible.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
            }

            AlertDialog dialog2 = progressDialog;
            if (dialog2 != null) {
                dialog2.show();
            }

            // The views are looked up after show() because an AlertDialog builds its content views
            // only when it is shown.
            progressBar = progressDialog != null ? progressDialog.findViewById(R.id.progressBar) : null;
            progressText = progressDialog != null ? progressDialog.findViewById(R.id.tv_progress) : null;
        }

        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (progressText != null) {
            progressText.setText(progress + "%");
        }
    }

    @Override
    public final void onDismiss(boolean interrupt) {
        if (interrupt) {
            // FFmpegKit.cancel() with no session id cancels every running FFmpeg session, not only
            // this split.
            FFmpegKit.cancel();
        }
    }

    @Override
    public final void onRangeReset() {
    }

    @Override
    public final void onSelectionStartChanged(long position, boolean playing) {
    }

    @Override
    public final void onSeek(long positionMs) {
        ExoPlayer audioPlayer = this.player;
        if (audioPlayer != null) {
            audioPlayer.seekTo(positionMs);
        }

        boolean playing = this.player != null && this.player.isPlaying();
        if (!playing) {
            ExoPlayer audioPlayer2 = this.player;
            if (audioPlayer2 != null) {
                audioPlayer2.play();
            }
        }
    }
}
