/*
 * A style for a bottom-aligned card with white text on a rounded, mostly opaque dark background.
 * Padding, text size and corner radius are converted with TypedValue.applyDimension using the
 * given context's display metrics, while the minimum height uses the application instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import video.mp3.converter.ConverterApp;

public final class RoundedCardStyle extends BaseStyle {
    @Override
    public final int getPadding(Context context) {
        // Unit 1 is COMPLEX_UNIT_DIP, so this is 10 dp; at density 2.0 that gives 20 pixels, and
        // the int cast truncates any fraction.
        return (int) TypedValue.applyDimension(1, 10, context.getResources().getDisplayMetrics());
    }

    @Override
    public final int getTextColor() {
        // Opaque white in ARGB form.
        return 0xFFFFFFFF;
    }

    @Override
    public final float getTextSize(Context context) {
        // Unit 2 is COMPLEX_UNIT_SP, so the 15 sp size follows the user's font scale as well as
        // density.
        return TypedValue.applyDimension(2, 15, context.getResources().getDisplayMetrics());
    }

    @Override
    public final int getMinHeight() {
        // Takes no context, so it reads the display from the application instance returned by
        // ConverterApp.getInstance().
        return DensityUtil.dpToPx(ConverterApp.getInstance(), 100.0F);
    }

    @Override
    public final Drawable getBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        // An alpha of 0xDD is 221 out of 255, about 87 percent opaque.
        drawable.setColor(0xDD1F1F1F);
        // The corner radius is 22 dp, converted to pixels with the context's metrics.
        drawable.setCornerRadius(TypedValue.applyDimension(1, 22, context.getResources().getDisplayMetrics()));
        return drawable;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }
}
