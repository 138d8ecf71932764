/*
 * Handles the mixer screen's buttons against the activity's shared state: the players map keyed by
 * audio id, the audio list and the selected track. Kinds 4 and 5 act on every player and need no
 * selection, while the other kinds return early when no track is selected. Removing a track
 * releases its player and drops it from both the map and the list before the mix view recalculates
 * its length. The volume dialog writes to the AudioMeta and the live player together.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.Map;

import video.mp3.converter.ffmpeg.meta.AudioMeta;

import video.mp3.converter.ui.MixActivity;
import video.mp3.converter.ui.dialog.AudioTrimDialog;
import video.mp3.converter.ui.widget.MixView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The mixer's buttons: kind 1 removes the chosen track, 2 sets its volume, 3 trims it, 4 plays or
 * pauses all tracks together, 5 rewinds them all.
 */
public final class MixClickListener implements View.OnClickListener {
    public final MixActivity activity;
    public final int kind;

    public MixClickListener(MixActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Play or pause is decided from the selected track's player alone, then applied to every
        // player so all tracks stay in step; with no selected player, or one that is not playing,
        // all start.
        if (kind == 4) {
            ExoPlayer main = activity.players.get(activity.selectedId);
            boolean play = main == null || !main.isPlaying();
            for (Map.Entry<Long, ExoPlayer> entry : activity.players.entrySet()) {
                entry.getValue().setPlayWhenReady(play);
            }
            return;
        }
        if (kind == 5) {
            activity.resetPlayers();
            return;
        }
        AudioMeta meta = activity.selectedMeta;
        if (meta == null) {
            return;
        }
        if (kind == 1) {
            // The map entry is removed before release, so no later lookup by this id returns a
            // released player.
            ExoPlayer player = activity.players.remove(meta.getId());
            if (player != null) {
                player.release();
            }
            activity.audioList.remove(meta);
            // Clearing the selection makes later volume or trim clicks return early instead of
            // acting on the removed track.
            activity.selectedMeta = null;
            ((MixView) activity.findCachedView(R.id.mixView)).updateDuration();
        } else if (kind == 2) {
            SeekBar bar = new SeekBar(activity);
            bar.setMax(100);
            // The bar runs 0 to 100 against a volume of 0 to 1: a volume of 0.75 gives progress
            // 75, and on confirm 75 / 100f gives 0.75 back.
            bar.setProgress(Math.round(meta.getVolume() * 100));
            new AlertDialog.Builder(activity).setTitle(R.string.volume).setView(bar)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        meta.setVolume(bar.getProgress() / 100f);
                        ExoPlayer player = activity.players.get(meta.getId());
                        if (player != null) {
                            player.setVolume(meta.getVolume());
                        }
                    }).show();
        } else {
            // Any kind other than 1, 2, 4 and 5 reaches here and opens the trim dialog; the
            // activity is its trim listener, so the trimmed result comes back through it.
            AudioTrimDialog dialog = new AudioTrimDialog();
            Bundle args = new Bundle();
            args.putParcelable("AudioMeta", meta);
            dialog.setArguments(args);
            dialog.setOnTrimListener(activity);
            dialog.show(activity.getSupportFragmentManager(), "AudioTrimDialog");
        }
    }
}
