/*
 * Interpolates between two Long values for a ValueAnimator, returning start plus fraction of the
 * difference, truncated to a long.
 */
package video.mp3.converter.ui.widget.trim;

import android.animation.TypeEvaluator;

public final class LongEvaluator implements TypeEvaluator {
   @Override
   public final Object evaluate(float fraction, Object startValue, Object endValue) {
      Long start = (Long)startValue;
      Long end = (Long)endValue;
      float startFloat = start.longValue();
      return (long)((end - start) * fraction + startFloat);
   }
}
