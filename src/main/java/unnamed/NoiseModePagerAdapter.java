/*
 * Supplies the noise screen's pager with a fixed two fragments, building a new one each time the
 * pager asks for a position and handing it the same AudioMeta through its arguments bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.noise.AIFragment;
import video.mp3.converter.ui.noise.ManualFragment;

/** The noise screen's two pages, each given the audio: the AI page, then the manual one. */
public final class NoiseModePagerAdapter extends FragmentStateAdapter {
    public final AudioMeta audioMeta;

    public NoiseModePagerAdapter(FragmentActivity activity, AudioMeta audioMeta) {
        super(activity);
        this.audioMeta = audioMeta;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 gives the AI page; every other position, in practice 1 since getItemCount is
        // 2, gives the manual page.
        Fragment fragment = position == 0 ? new AIFragment() : new ManualFragment();
        Bundle args = new Bundle();
        // Each page gets the audio under its own key, so the key chosen here must match the one
        // that page reads back.
        args.putParcelable(position == 0 ? StringDecoder.decode(-43182675897458L) : StringDecoder.decode(-50905027095666L), audioMeta);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
