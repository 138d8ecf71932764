package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

/**
 * Dims what lies behind the billing screen.
 */
public final class BlurController {
    public BlurController(Activity activity) {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(0xE6000000));
    }
}
