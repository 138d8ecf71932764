package unnamed;

import android.graphics.Bitmap;

/**
 * One thumbnail of the frame strip: its time in the video and, once loaded, its bitmap.
 */
public final class FrameInfo {
    public long time;
    public Bitmap bitmap;
}
