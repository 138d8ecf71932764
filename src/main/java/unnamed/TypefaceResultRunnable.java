/*
 * Hands a Typeface to the callback of a listener that run treats as a FontLoader.Request; when
 * that callback is null, run does nothing.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResultRunnable implements Runnable {
    public final TypefaceListener callback;
    public final Typeface typeface;

    public TypefaceResultRunnable(TypefaceListener listener, Typeface typeface) {
        this.callback = listener;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        TypefaceListener listener = this.callback;
        Typeface typeface = this.typeface;
        // The cast throws ClassCastException if the listener is not a FontLoader.Request.
        FontResources.TypefaceCallback fontCallback = ((FontLoader.Request)listener).callback;
        if (fontCallback != null) {
            fontCallback.onTypeface(typeface);
        }
    }
}
