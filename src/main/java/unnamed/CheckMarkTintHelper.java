/*
 * Holds a tint list and tint mode for a CheckedTextView's check mark and pushes them onto its
 * check-mark drawable. Callers set the fields and flags first, then call applyCheckMarkTint.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public final class CheckMarkTintHelper {
  public final CheckedTextView view;

  public ColorStateList checkMarkTintList = null;
  public PorterDuff.Mode checkMarkTintMode = null;
  public boolean hasCheckMarkTint = false;
  public boolean hasPendingMode = false;
  public boolean applyPending;

  public CheckMarkTintHelper(CheckedTextView view) {
    this.view = view;
  }

  public final void applyCheckMarkTint() {
    Drawable checkMark = view.getCheckMarkDrawable();

    // Nothing changes when there is no drawable or when neither flag is set.
    if (checkMark != null && (hasCheckMarkTint || hasPendingMode)) {
      // mutate() keeps the tint from changing other users of the drawable's shared constant state.
      Drawable checkMarkCompat = DrawableWrapper.wrap(checkMark).mutate();
      if (hasCheckMarkTint) {
        checkMarkCompat.setTintList(checkMarkTintList);
      }

      if (hasPendingMode) {
        checkMarkCompat.setTintMode(checkMarkTintMode);
      }

      // A stateful drawable gets the view's current state so it shows the right checked look at
      // once.
      if (checkMarkCompat.isStateful()) {
        checkMarkCompat.setState(view.getDrawableState());
      }

      view.setCheckMarkDrawable(checkMarkCompat);
    }
  }
}
