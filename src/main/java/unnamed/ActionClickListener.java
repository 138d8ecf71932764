/*
 * One click listener serves three screens. It picks its action from the type code given at
 * construction and casts the stored target to match. Type 0 starts an activity with an intent that
 * carries the result file's URI, then logs one event to both analytics sinks. Type 1 hands the
 * click to the audio enhance dialog. Any other type toggles playback on the noise removal
 * activity's player and restarts from the beginning when playback has ended.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.Player;

import com.microsoft.appcenter.analytics.Analytics;

import java.io.File;
import java.util.HashMap;

import video.mp3.converter.ui.ResultActivity;
import video.mp3.converter.ui.dialog.AudioEnhanceDialog;
import video.mp3.converter.ui.noise.NoiseRemovalActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or anything else. The target must be of the class that
     * branch casts to, or the cast throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ResultActivity resultActivity = (ResultActivity) this.target;
                int i = ResultActivity.DEFAULT_VALUE;
                // Fails fast if the target held for this branch is null.
                Intrinsics.checkNotNullParameter(resultActivity, EncodedStrings.decode(-60768418755320L));
                try {
                    Intent intent = new Intent(EncodedStrings.decode(-60798483526392L));
                    intent.setType(EncodedStrings.decode(-60914447643384L));
                    intent.putExtra(EncodedStrings.decode(-60948807381752L),
                            UriUtils.isContentUri(resultActivity.filePath) ? Uri.parse(resultActivity.filePath) : Uri.fromFile(new File(resultActivity.filePath)));
                    // Grants the receiving activity read access to the URI placed in the extra.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    resultActivity.startActivity(intent);
                } catch (Exception e) {
                    // Any failure, including having no activity to handle the intent, is only
                    // printed, and the event logging below still runs.
                    e.printStackTrace();
                }
                // The same one-entry map is sent to both EventLogger and App Center Analytics.
                HashMap hashMap = new HashMap();
                hashMap.put(EncodedStrings.decode(-61069066466040L), EncodedStrings.decode(-61090541302520L));
                EventLogger.logEvent(EncodedStrings.decode(-61116311106296L), hashMap);
                Analytics.trackEvent(EncodedStrings.decode(-61163555746552L), hashMap);
                return;
            case 1:
                AudioEnhanceDialog.onNoiseLayoutClick((AudioEnhanceDialog) this.target, view);
                return;
            default:
                NoiseRemovalActivity noiseActivity = (NoiseRemovalActivity) this.target;
                int i2 = NoiseRemovalActivity.defaultMode;
                Intrinsics.checkNotNullParameter(noiseActivity, EncodedStrings.decode(-55528558654200L));
                Player audioPlayer = noiseActivity.player;
                if (audioPlayer != null) {
                    if (audioPlayer.isPlaying()) {
                        // A playing player is paused by clearing play-when-ready rather than by
                        // stopping it.
                        audioPlayer.setPlayWhenReady(false);
                        return;
                    } else if (audioPlayer.getPlaybackState() == 4) {
                        // State 4 is Player.STATE_ENDED, so the player rewinds to 0 before
                        // resuming; without the seek, resuming would stay at the end.
                        audioPlayer.seekTo(0L);
                        audioPlayer.setPlayWhenReady(true);
                        return;
                    } else {
                        audioPlayer.setPlayWhenReady(true);
                        return;
                    }
                } else {
                    // A null player means the property was never initialised, and this call
                    // throws, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException(EncodedStrings.decode(-55558623425272L));
                    throw null;
                }
        }
    }
}
