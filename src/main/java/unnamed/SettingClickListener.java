/*
 * Routes one click to the screen or fragment stored in target, picking the action from target's
 * runtime class: the editor's wave view gets increaseZoom, the merger seeks to 0, the splitter
 * runs cut, and the files tab gets the clicked view passed on. Any other class of target makes the
 * click a no-op.
 */
package unnamed;

import android.view.View;

import video.mp3.converter.soundfile.view.AudioWaveEditorView;
import video.mp3.converter.ui.AudioEditorActivity;
import video.mp3.converter.ui.MergeActivity;
import video.mp3.converter.ui.SplitActivity;
import video.mp3.converter.ui.fragment.FilesFragment;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** Merged click listener: the editor's zoom-out button (kind 0), the files tab's settings button (kind 1),
 * the splitter's save button (kind 2), the merger's go-to-start button (kind 1). */
public final class SettingClickListener implements View.OnClickListener {
    /**
     * Typed Object so one class can serve four unrelated hosts; each branch in onClick casts it
     * back.
     */
    public final Object target;
    public final int kind;

    public SettingClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof AudioEditorActivity) {
            ((AudioWaveEditorView) ((AudioEditorActivity) target).findViewCached(R.id.waveView)).increaseZoom();
        } else if (target instanceof MergeActivity) {
            ((MergeActivity) target).onSeek(0);
        } else if (target instanceof SplitActivity) {
            ((SplitActivity) target).cut();
        } else if (target instanceof FilesFragment) {
            FilesFragment.onSettingClick((FilesFragment) target, view);
        }
    }
}
