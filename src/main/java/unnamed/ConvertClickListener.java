/*
 * Hands a click on the cover screen's save button to the screen's extract, whatever the kind; the
 * frame is the one the screen holds when the click comes.
 */
package unnamed;

import android.view.View;

import video.mp3.converter.ui.ExtractCoverActivity;

/**
 * The cover screen's save button (kind 0): extracts the chosen frame.
 */
public final class ConvertClickListener implements View.OnClickListener {
    public final ExtractCoverActivity activity;
    public final int kind;

    public ConvertClickListener(ExtractCoverActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not used; extract runs on the main thread, where click listeners are
        // called.
        activity.extract();
    }
}
