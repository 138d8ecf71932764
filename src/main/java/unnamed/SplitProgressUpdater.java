/*
 * Updates the split screen's progress text from an FFmpeg statistics snapshot, and acts only while
 * the activity's progress fragment exists and is visible. The percentage is the statistics time
 * measured against the longer of the two parts of the audio around the wave view's selection end.
 * It is rounded half up to a whole number and shown with a percent sign.
 */
package unnamed;

import com.arthenica.ffmpegkit.Statistics;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.soundfile.view.SplitView;
import video.mp3.converter.ui.SplitActivity;
import video.mp3.converter.ui.fragment.ProgressFragment;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class SplitProgressUpdater implements Runnable {
  public final SplitActivity activity;
  public final Statistics task;

  public SplitProgressUpdater(SplitActivity activity, Statistics task) {
    this.activity = activity;
    this.task = task;
  }

  @Override
  public final void run() {
    SplitActivity activity = this.activity;
    Statistics task = this.task;
    int action = SplitActivity.START_INDEX;
    Intrinsics.checkNotNullParameter(activity, EncodedStrings.decode(-65235184743160L));
    Intrinsics.checkNotNullParameter(task, EncodedStrings.decode(-65265249514232L));
    Fragment fragment = activity.progressFragment;
    boolean fragmentVisible = (fragment != null) && fragment.isVisible();
    if (fragmentVisible) {
      int progress = task.time;
      Long duration;
      AudioMeta audioMeta = activity.audioMeta;
      if (audioMeta != null) {
        duration = audioMeta.getDuration();
      } else duration = null;
      // A missing audioMeta or duration fails here with an exception instead of being skipped.
      Intrinsics.checkNotNull(duration);
      // When both parts are equal, the selection end itself is used. Example: with duration 10000
      // and selection end 4000, the 6000 after the end is longer, so the span is 6000.
      long totalSpan;
      // Progress is measured against the longer of the two parts around the selection end.
      if ((duration.longValue() - ((SplitView)activity.findCachedView(R.id.waveView)).getSelectionEnd()) > ((SplitView)activity.findCachedView(R.id.waveView)).getSelectionEnd()) {
        Long remaining = null;
        AudioMeta audioMeta2 = activity.audioMeta;
        if (audioMeta2 != null) {
          remaining = audioMeta2.getDuration();
        }

        Intrinsics.checkNotNull(remaining);
        totalSpan = remaining.longValue() - ((SplitView)activity.findCachedView(R.id.waveView)).getSelectionEnd();
      }
      else totalSpan = ((SplitView)activity.findCachedView(R.id.waveView)).getSelectionEnd();

      // A zero span is skipped because BigDecimal division by zero throws ArithmeticException.
      // With time 3000 and span 6000, 3000 * 100 / 6000 gives 50, shown as 50%.
      if (totalSpan > 0L) {
        String value = new BigDecimal(progress)
                .multiply(new BigDecimal(100))
                .divide(new BigDecimal(totalSpan), 0, BigDecimal.ROUND_HALF_UP).toString();
        Intrinsics.checkNotNullExpressionValue(value, EncodedStrings.decode(-65316789121784L));
        // The fragment is read again and null-checked before its text is set.
        ProgressFragment progressFragment = activity.progressFragment;
        if (progressFragment != null) progressFragment.setProgress(value + "%");
      }
    }
  }
}
