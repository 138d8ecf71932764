/*
 * Labels each noise-screen tab with the string resource at the same index in the activity's
 * modeStringIds.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import video.mp3.converter.ui.noise.NoiseRemovalActivity;

/** The noise screen's tab titles, from its mode names. */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final NoiseRemovalActivity activity;

    public TabTitleStrategy(NoiseRemovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The array must hold an entry for every tab position, or this lookup throws an index
        // exception.
        tab.setText(activity.modeStringIds[position]);
    }
}
