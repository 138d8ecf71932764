/*
 * Dispatches by kind to one of three screens, casting the Object target to the matching type; a
 * target of the wrong type for its kind throws ClassCastException, and any kind above 2 does
 * nothing.
 */
package unnamed;

import android.view.View;

import video.mp3.converter.soundfile.view.SplitView;
import video.mp3.converter.ui.MergeActivity;
import video.mp3.converter.ui.SplitActivity;
import video.mp3.converter.ui.fragment.FilesFragment;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Merged click listener: kind 0 is the merger's play button, kind 1 the splitter's go-to-split
 * button, kind 2 the files tab's pro button.
 */
public final class ProClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ProClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // The merger's play button reuses the toggle that pauses a playing player or replays
            // an ended one from zero.
            OverlayClickListener.toggle(((MergeActivity) target).player);
        } else if (kind == 1) {
            SplitActivity activity = (SplitActivity) target;
            if (activity.player != null) {
                // Playback jumps to where the waveform's selection ends, read from the view at
                // click time.
                activity.player.seekTo(((SplitView) activity.findCachedView(R.id.waveView)).getSelectionEnd());
            }
        } else if (kind == 2) {
            FilesFragment.onProClick((FilesFragment) target, view);
        }
    }
}
