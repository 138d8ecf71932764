/*
 * Handles a click in one of two ways, chosen by the type given at construction. Type 0 treats the
 * target as an audio editor screen: it opens a fade editor dialog for that screen's current audio
 * model and logs one key/value event to two analytics sinks. Any other type treats the target as a
 * mix screen and acts on its map of players keyed by id.
 */
package unnamed;

import unnamed.BaseActivity;









import com.google.android.exoplayer2.ExoPlayer;

import android.os.Bundle;
import android.view.View;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

import video.mp3.converter.ffmpeg.meta.AudioModel;
import video.mp3.converter.ui.AudioEditorActivity;
import video.mp3.converter.ui.MixActivity;
import video.mp3.converter.ui.dialog.FadeInDialog;

public final class ActionClickListener2 implements View.OnClickListener {

    public final BaseActivity target;
    private static final int SHOW_FADE_EDITOR = 0;
    public final int type;

    public ActionClickListener2(BaseActivity target, int reason) {
        this.type = reason;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case SHOW_FADE_EDITOR:
                // The cast throws ClassCastException unless the target is an AudioEditorActivity,
                // so type 0 must be paired with that screen.
                AudioEditorActivity that = (AudioEditorActivity) target;
                //显示渐变功能编辑
                FadeInDialog fadeInDialog = new FadeInDialog();
                Bundle bundle = new Bundle();
                // The audio model reaches the dialog through its arguments bundle, which is set
                // before show() so the fragment has it when it is created.
                bundle.putParcelable(StringDecoder.decode(-6789269779192L), that.audioModel);
                fadeInDialog.setArguments(bundle);
                fadeInDialog.show(that.getSupportFragmentManager(), StringDecoder.decode(-6883759059704L));
                HashMap<String, String> kv = new HashMap<>();
                kv.put(StringDecoder.decode(-6961068471032L), StringDecoder.decode(-6982543307512L));
                // The same map is passed to both loggers, so one click records one event in each.
                EventLogger.logEvent(StringDecoder.decode(-7012608078584L), kv);
                Analytics.trackEvent(StringDecoder.decode(-7064147686136L), kv);
                break;
            default:
                MixActivity fade = (MixActivity) target;
                // Playback state 2 is the library's buffering state. If any player is buffering,
                // the whole click is ignored before any player is touched.
                for (Map.Entry<Long, ExoPlayer> next : fade.players.entrySet()) {
                    // do nothing while any player is in state 2
                    if (next.getValue().getPlaybackState() == 2) {
                        return;
                    }
                }
                // The selected player is seeked to its own duration, which is its end. Every other
                // player is paused.
                for (final Map.Entry<Long, ExoPlayer> next : fade.players.entrySet()) {
                    if ((next.getKey()) == fade.selectedId) {
                        next.getValue().seekTo(next.getValue().getDuration());
                    } else {
                        next.getValue().pause();
                    }
                }
                break;
        }
    }
}
