/*
 * Builds a view intent for the result file and lets the user pick a player app from a system
 * chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import video.mp3.converter.ui.ResultActivity;

/** The result screen's open-with row (kind 0): offers the audio to the apps that play audio. */
public final class OpenWithClickListener implements View.OnClickListener {
    public final ResultActivity activity;
    public final int kind;

    public OpenWithClickListener(ResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String path = activity.filePath;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(UriUtils.isContentUri(path) ? Uri.parse(path) : Uri.fromFile(new File(path)), "audio/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // When no app can take the intent, the exception is printed and the click does nothing
            // else.
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
