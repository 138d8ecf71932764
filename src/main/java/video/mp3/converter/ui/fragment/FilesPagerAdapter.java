/*
 * Supplies FilesFragment's pager with its prebuilt pages and tab titles. Count and items are read
 * from the shared holder's current list on every call, and the titles come from FilesFragment's
 * resources by position. Returning POSITION_NONE from getItemPosition makes the pager treat every
 * page as changed.
 */
package video.mp3.converter.ui.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;


import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class FilesPagerAdapter extends FragmentStatePagerAdapter {
    public final FilesFragment filesFragment;
    public final Ref.ObjectRef<List<Fragment>> pages;

    @Override
    public final int getCount() {
        // Reads the holder at call time, so a replaced list changes the count on the next data
        // change.
        return pages.element.size();
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        // Returns the instance FilesFragment built, so the "pos" argument set there stays with it.
        return pages.element.get(position);
    }

    // POSITION_NONE: pages are always rebuilt on data changes
    @Override
    public final int getItemPosition(@NonNull Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles for positions 0 to 7 follow the same order as the folders in AudiosFragment; any
        // other position gets an empty title.
        String value = "";
        switch (position) {
            case 0:
                // getResources requires FilesFragment to be attached, or it throws
                // IllegalStateException.
                value = this.filesFragment.getResources().getString(R.string.video_to_audio);
                break;
            case 1:
                value = this.filesFragment.getResources().getString(R.string.audio_cutter);
                break;
            case 2:
                value = this.filesFragment.getResources().getString(R.string.audio_merge);
                break;
            case 3:
                value = this.filesFragment.getResources().getString(R.string.audio_format);
                break;
            case 4:
                value = this.filesFragment.getResources().getString(R.string.audio_mixer);
                break;
            case 5:
                value = this.filesFragment.getResources().getString(R.string.volume_booster);
                break;
            case 6:
                value = this.filesFragment.getResources().getString(R.string.audio_split);
                break;
            case 7:
                value = this.filesFragment.getResources().getString(R.string.noise_removal);
                break;
            default:
                break;
        }

        return value;
    }

    public FilesPagerAdapter(Ref.ObjectRef<List<Fragment>> pages, FilesFragment filesFragment, FragmentManager fm) {
        // fm is FilesFragment's child fragment manager, which owns the page fragments.
        super(fm);
        this.pages = pages;
        this.filesFragment = filesFragment;
    }
}
