package video.mp3.converter.ui;

import android.os.Bundle;
import android.widget.TextView;

import unnamed.BaseActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The main screen: the home tools and the saved files, one shown at a time by the tab bar.
 */
public final class MainActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((TextView) findViewById(R.id.homeTab)).setSelected(true);
    }
}
