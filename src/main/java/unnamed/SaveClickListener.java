/*
 * Starts the video trim job in the trim screen's lifecycle scope on each click.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import video.mp3.converter.ui.VideoTrimActivity;

/**
 * The trim screen's save button: runs TrimVideoCoroutine on the screen's scope.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final VideoTrimActivity activity;
    public final int kind;

    public SaveClickListener(VideoTrimActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The lifecycle scope cancels the job when the screen is destroyed; null is fine as the
        // lambda's completion because launch creates the running instance with its own, and each
        // click starts a new job.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new TrimVideoCoroutine(activity, null));
    }
}
