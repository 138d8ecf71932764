/*
 * Click listener for an audio list row. It shows the clicked item's name in the owning activity's
 * file-name text view. It then loads the item's URI into the activity's ExoPlayer and prepares it
 * for playback.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.MultiResultActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class PlayItemClickListener implements View.OnClickListener {
    public final AudioListAdapter owner;
    public final AudioMeta audioMeta;

    public PlayItemClickListener(AudioListAdapter owner, AudioMeta audioMeta) {
        this.owner = owner;
        this.audioMeta = audioMeta;
    }

    @Override
    public final void onClick(View it) {
        MultiResultActivity activity = owner.activity;
        AudioMeta audioMeta = this.audioMeta;
        // A null activity or item throws before any view or the player changes.
        Objects.requireNonNull(activity);

        Intrinsics.checkNotNullParameter(audioMeta, "item");

        ((TextView) activity.findCachedView(R.id.fileNameTextView))
                .setText(audioMeta.getName());
        Uri uri = Uri.parse(audioMeta.getUri());
        ExoPlayer player = activity.player;
        // The player is a late-initialized property. If it is read before the activity sets it,
        // UninitializedPropertyAccessException is thrown; the throw null only ends the branch for
        // the compiler.
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }

        player.setMediaItem(MediaItem.fromUri(uri));
        // The player is read again before prepare, with the same uninitialized check.
        Player playback = activity.player;
        if (playback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }

        playback.prepare();
    }
}
