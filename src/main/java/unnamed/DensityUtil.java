/*
 * Converts dp to whole pixels and reads the screen's width and height in pixels, all from the
 * context's display metrics.
 */
package unnamed;

import android.content.Context;

public final class DensityUtil {
    /** dp to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        // Example: 12 dp at density 2.75 gives 33 px; 8 dp at density 1.5 gives 12 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
