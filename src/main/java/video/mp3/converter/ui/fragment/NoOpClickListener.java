/*
 * Click listener that does nothing; attaching it makes a view clickable.
 */
package video.mp3.converter.ui.fragment;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
