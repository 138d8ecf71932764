/*
 * Opens the system share chooser with a plain-text message made of the app's name and its store
 * page address for this package.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import video.mp3.converter.ui.SettingActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The settings' share row: offers the app's store link to a share target.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int kind;

    public ShareClickListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The package id is read from the running app, so the address follows whatever package
        // this build is installed under.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
