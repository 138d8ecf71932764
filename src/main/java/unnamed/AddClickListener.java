package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import video.mp3.converter.selector.video.VideoSelectorActivity;

/**
 * The batch converter's add button (kind 1): picks more videos in the video selector, whose route
 * 1 hands them back under "VideoMetaList" for request 1000.
 */
public final class AddClickListener implements View.OnClickListener {
    public final Activity target;
    public final int kind;

    public AddClickListener(Activity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            Intent intent = new Intent(target, VideoSelectorActivity.class);
            intent.putExtra("route", 1);
            target.startActivityForResult(intent, 1000);
        }
    }
}
