/*
 * Exposes a Drawable's alpha as an Integer Property named "drawableAlphaCompat", so property
 * animators can read and write it through the shared INSTANCE.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

/** Property class for animating the drawable alpha. */
public final class DrawableAlphaProperty extends Property {

  public static final DrawableAlphaProperty INSTANCE = new DrawableAlphaProperty();

  public DrawableAlphaProperty() {
    super(Integer.class, "drawableAlphaCompat");
    new WeakHashMap<>();
  }

  @Override
  public final Object get(Object drawable) {
    // Both get and set cast the target to Drawable, so any other object fails with
    // ClassCastException.
    return ((Drawable) drawable).getAlpha();
  }

  @Override
  public final void set(Object drawable, Object alpha) {
    ((Drawable) drawable).setAlpha((Integer) alpha);
  }
}
