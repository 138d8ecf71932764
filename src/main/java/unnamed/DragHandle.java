package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Vector;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * One of the frame strip's two drag handles. position is its left edge in the view; ratio is the
 * point of the strip it marks, from 0 at the strip's start to 1 at its end (the left handle marks
 * with its left edge, the right handle with its right edge).
 */
public final class DragHandle {
    public final boolean left;
    public final Bitmap bitmap;
    public final float width;
    /** The strip's left end in the view. */
    public final float origin;
    public float position;
    public float touchOffset;
    public float ratio;
    /** The strip's width between its two ends. */
    public int span;

    public DragHandle(boolean left, Bitmap bitmap, float origin) {
        this.left = left;
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.origin = origin;
        this.ratio = left ? 0f : 1f;
    }

    /** The left and the right handle, each size pixels high, on a strip that starts 8 dp in. */
    public static Vector<DragHandle> createHandles(Resources resources, int size) {
        Bitmap image = BitmapFactory.decodeResource(resources, R.drawable.ic_trim_handle);
        Bitmap bitmap = Bitmap.createScaledBitmap(image, Math.max(1, size / 3), size, false);
        float origin = Math.round(8 * resources.getDisplayMetrics().density);
        Vector<DragHandle> handles = new Vector<>();
        handles.add(new DragHandle(true, bitmap, origin));
        handles.add(new DragHandle(false, bitmap, origin));
        return handles;
    }

    public void setPosition(float position) {
        this.position = position;
        if (span > 0) {
            ratio = ((left ? position : position + width) - origin) / span;
        }
    }

    public boolean contains(float x) {
        return x >= position - width && x <= position + 2 * width;
    }
}
