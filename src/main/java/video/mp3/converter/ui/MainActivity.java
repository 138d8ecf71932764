package video.mp3.converter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import unnamed.BaseActivity;

import video.mp3.converter.ui.fragment.FilesFragment;
import video.mp3.converter.ui.fragment.HomeFragment;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The main screen: the home tools and the saved files, one shown at a time by the tab bar (the
 * other is hidden, so the files tab loads its ad only when it is shown).
 */
public final class MainActivity extends BaseActivity {
    public Fragment homeFragment;
    public Fragment filesFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) homeFragment = f;
                else if (f instanceof FilesFragment) filesFragment = f;
            }
        }
        if (homeFragment == null || filesFragment == null) {
            homeFragment = new HomeFragment();
            filesFragment = new FilesFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, homeFragment)
                    .add(R.id.container, filesFragment)
                    .hide(filesFragment)
                    .commitNow();
        }
        findViewById(R.id.homeTab).setOnClickListener(this::showTab);
        findViewById(R.id.filesTab).setOnClickListener(this::showTab);
        ((TextView) findViewById(R.id.homeTab)).setSelected(true);
    }

    /** A tab's click: shows its fragment and hides the other. */
    public void showTab(View tab) {
        boolean home = tab.getId() == R.id.homeTab;
        getSupportFragmentManager().beginTransaction()
                .show(home ? homeFragment : filesFragment)
                .hide(home ? filesFragment : homeFragment)
                .commitNow();
        findViewById(R.id.homeTab).setSelected(home);
        findViewById(R.id.filesTab).setSelected(!home);
    }
}
