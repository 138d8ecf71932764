/*
 * Sets up one conversion screen. It reads the video from the Intent, reuses or derives the output
 * model, plays the video in an ExoPlayer, and opens the fade and frequency sheets with that model
 * as their argument. The convert button pauses playback and launches ConvertTask on the lifecycle
 * scope. The activity's callbacks then open the progress sheet, post FFmpeg statistics to it, and
 * cancel FFmpeg when the sheet is dismissed with interrupt. onDestroy releases the player.
 */
package video.mp3.converter.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Statistics;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.LinkedHashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.BaseActivity;
import unnamed.ConvertTask;
import unnamed.FrameEventRunner;
import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ffmpeg.meta.AudioModel;
import video.mp3.converter.ffmpeg.meta.VideoMeta;
import video.mp3.converter.ui.dialog.FadeDialog;
import video.mp3.converter.ui.dialog.FrequencyDialog;
import video.mp3.converter.ui.fragment.ProgressFragment;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Converts one video (extra "VideoMeta") to MP3: the video plays in playerView, the fade and
 * frequency sheets edit the output model, and convert runs ConvertTask, which ends on the result
 * screen.
 */
public final class ConverterActivity extends BaseActivity implements ProgressFragment.DismissListener {
    public VideoMeta mediaFile;
    public AudioModel audioModel;
    public AudioMeta audioMeta = new AudioMeta();
    public String outputPath;
    public boolean isRunning;
    public FFmpegSession exportState;
    public ProgressFragment progressFragment;
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converter);
        // Without the extra there is nothing to convert, so the screen closes before any player is
        // built.
        mediaFile = getIntent().getParcelableExtra("VideoMeta");
        if (mediaFile == null) {
            finish();
            return;
        }
        // Output name is the title up to its last dot plus .mp3. For example, clip.mp4 gives
        // clip.mp3, and .hidden (dot at 0) gives .hidden.mp3. A null title falls back to the
        // current time in ms.
        String title = mediaFile.title != null ? mediaFile.title : String.valueOf(System.currentTimeMillis());
        int dot = title.lastIndexOf('.');
        // A model already attached to the video is reused as it is, keeping its earlier choices.
        audioModel = mediaFile.audioModel != null ? mediaFile.audioModel
                : new AudioModel((dot > 0 ? title.substring(0, dot) : title) + ".mp3", "MP3", "128 CBR");
        ExoPlayer player = new ExoPlayer.Builder(this).build();
        player.setMediaItem(MediaItem.fromUri(mediaFile.getUri()));
        player.prepare();
        ((PlayerView) findCachedViewById(R.id.playerView)).setPlayer(player);
        findCachedViewById(R.id.fadeView).setOnClickListener(view -> showSheet(new FadeDialog()));
        findCachedViewById(R.id.frequencyView).setOnClickListener(view -> showSheet(new FrequencyDialog()));
    }

    private void showSheet(androidx.fragment.app.DialogFragment sheet) {
        Bundle args = new Bundle();
        args.putParcelable("AudioModel", audioModel);
        sheet.setArguments(args);
        sheet.show(getSupportFragmentManager(), sheet.getClass().getSimpleName());
    }

    /**
     * Caches only views that were found; a missing id is looked up again on each call instead of
     * being stored as null.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /** The convert button's android:onClick. */
    public void convert(View view) {
        ((PlayerView) findCachedViewById(R.id.playerView)).getPlayer().pause();
        // lifecycleScope cancels the task when the activity is destroyed; the player is paused
        // first so the video is not playing during the conversion.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ConvertTask(this, null));
    }

    public void onConvertStart() {
        isRunning = true;
        installLogCallback();
        // The activity is passed as the sheet's DismissListener, so closing the sheet lands in
        // onDismiss.
        progressFragment = ProgressFragment.show(this, this);
    }

    @Override
    public void onFfmpegStatistics(Statistics statistics) {
        // FFmpegKit statistics callbacks can arrive off the main thread, so the progress update is
        // posted; the total length it measures against is audioMeta's duration.
        mainHandler.post(() -> FrameEventRunner.showShare(progressFragment, statistics, audioMeta.getDuration()));
    }

    @Override
    public void onDismiss(boolean interrupt) {
        if (interrupt) {
            // FFmpegKit.cancel with no session id stops every running session, not only this
            // conversion.
            FFmpegKit.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerView playerView = (PlayerView) findCachedViewById(R.id.playerView);
        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().release();
        }
    }
}
