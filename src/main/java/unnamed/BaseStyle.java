package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * What a toast style gives the toast's view: padding, text colour and size, least height,
 * background and gravity.
 */
public abstract class BaseStyle {
    public abstract int getPadding(Context context);

    public abstract int getTextColor();

    public abstract float getTextSize(Context context);

    public abstract int getMinHeight();

    public abstract Drawable getBackground(Context context);

    public abstract int getGravity();
}
