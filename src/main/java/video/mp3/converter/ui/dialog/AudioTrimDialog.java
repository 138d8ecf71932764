/*
 * Shows a bottom sheet that plays an audio track and lets the user choose start and end points,
 * then hands that range to a listener. The arguments must carry the track's AudioMeta under
 * "AudioMeta"; onViewCreated reads it, sets the end to the full duration and builds an
 * auto-playing ExoPlayer. Callbacks from the trim view seek the player and refresh the three time
 * labels. While the player is playing, ProgressRunnable re-posts itself on the main handler to
 * move the play marker; it is cancelled when playback stops and again before the player is
 * released in onDestroyView.
 */
package video.mp3.converter.ui.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.widget.AudioTrimView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public class AudioTrimDialog extends BottomSheetDialogFragment implements AudioTrimView.SeekListener {
    private static final String TAG = "AudioTrimDialog";

    private TrimListener listener;
    private AudioTrimView trimView;
    private TextView startTextView;
    private TextView endTextView;
    private TextView totalTextView;
    private AudioMeta audioMeta;
    private ExoPlayer player;
    /**
     * Range bounds in milliseconds; startTime keeps its default 0 until the start handle moves.
     */
    private long startTime;
    private long endTime;
    /**
     * Formats millisecond offsets as elapsed time, for example 95000 gives "01:35", once the UTC
     * zone is set in onCreateView.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.US);
    /**
     * Bound to the main looper, so progress updates run on the UI thread that owns the views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so a single removeCallbacks call cancels every pending post.
     */
    private final ProgressRunnable progressRunnable = new ProgressRunnable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.dialog_audio_trim, container, false);
        // Closing dismisses without calling the listener, so no range is reported.
        view.findViewById(R.id.closeView).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.setView).setOnClickListener(v -> trim());
        trimView = view.findViewById(R.id.audioTrimView);
        startTextView = view.findViewById(R.id.startTextView);
        endTextView = view.findViewById(R.id.endTextView);
        totalTextView = view.findViewById(R.id.totalTextView);
        // UTC keeps the local zone offset out of the formatted duration.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        trimView.setCallback(this);
        return view;
    }

    /**
     * Reports whatever range is current, which is 0 to the full duration if no handle moved.
     */
    private void trim() {
        if (listener != null) {
            listener.onAudioTrimmed(audioMeta, startTime, endTime);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the update loop first, so no queued run reads the position after release.
        mHandler.removeCallbacks(progressRunnable);
        player.release();
    }

    @Override
    public void onSeek(long time) {
        player.seekTo(time);
    }

    @Override
    public void onTrimSeek(long start, long end) {
        // Seeks only to the handle that changed; if both changed, the end seek runs last. Example:
        // start moves 0 to 5000 with end unchanged, so the player jumps to 5000.
        if (startTime != start) {
            startTime = start;
            player.seekTo(startTime);
        }
        if (endTime != end) {
            endTime = end;
            player.seekTo(endTime);
        }
        startTextView.setText(timeFormat.format(startTime));
        endTextView.setText(timeFormat.format(endTime));
        // Shows the selected length, for example 5000 to 65000 gives "01:00".
        totalTextView.setText(timeFormat.format(endTime - startTime));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((com.google.android.material.bottomsheet.BottomSheetDialog) getDialog()).getBehavior().setDraggable(false);

        // Throws if the dialog was shown without arguments.
        audioMeta = getArguments().getParcelable("AudioMeta");
        startTextView.setText(timeFormat.format(0));
        endTime = audioMeta.getDuration();
        endTextView.setText(timeFormat.format(audioMeta.getDuration()));
        totalTextView.setText(timeFormat.format(audioMeta.getDuration()));
        trimView.setAudioMeta(audioMeta);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(getContext());
        builder.setRenderersFactory(new DefaultRenderersFactory(getContext()));
        player = builder.build();
        // Playback begins by itself as soon as prepare() has loaded the media.
        player.setPlayWhenReady(true);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(audioMeta.getUri())));
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    // post rather than postDelayed, so the marker updates at once when playback
                    // starts.
                    mHandler.post(progressRunnable);
                } else {
                    mHandler.removeCallbacks(progressRunnable);
                }
            }
        });
        player.prepare();
    }

    /**
     * Must be set before the set button is pressed, or the chosen range is dropped.
     */
    public void setOnTrimListener(TrimListener listener) {
        this.listener = listener;
    }

    public interface TrimListener {
        void onAudioTrimmed(AudioMeta audioMeta, long startTime, long endTime);
    }

    // Moves the play marker of the trim view every 30 ms while playing
    public final class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            trimView.setPlayPosition(player.getCurrentPosition());
            // Re-posts the shared instance, so removeCallbacks in the listener or onDestroyView
            // ends the loop.
            mHandler.postDelayed(progressRunnable, 30);
        }
    }
}
