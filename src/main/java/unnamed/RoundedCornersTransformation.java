/*
 * Bitmap transformation that clips an image to its full rectangle with 10-pixel rounded corners.
 * The source is first redrawn into a pooled bitmap if its config is not the one TransformUtils
 * picks. It is then painted through a shader onto a new pooled bitmap under the shared canvas
 * lock, and any temporary copy goes back to the pool. The cache key, equals and hashCode depend
 * only on the fixed radius.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCornersTransformation extends BitmapTransform {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(CacheKey.CHARSET);
    private final int roundingRadius =10;

    public RoundedCornersTransformation() {
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius follows the id as four big-endian bytes, so a different radius would give a
        // different disk-cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.roundingRadius).array());
    }

    @Override
    public final Bitmap transform(BitmapRecycler pool, Bitmap bitmap, int i, int i2) {
        int radius = this.roundingRadius;
        Paint paint = TransformUtils.DEFAULT_PAINT;
        Checks.checkArgument(radius > 0, "roundingRadius must be greater than 0.");
        Bitmap.Config config = TransformUtils.nonNullConfig(bitmap);
        Bitmap.Config sourceConfig = TransformUtils.nonNullConfig(bitmap);
        Bitmap source;
        // A copy is made only when the config differs; otherwise the input itself is the source
        // and must not be recycled.
        if (sourceConfig.equals(bitmap.getConfig())) {
            source = bitmap;
        } else {
            source = pool.obtain(bitmap.getWidth(), bitmap.getHeight(), sourceConfig);
            new Canvas(source).drawBitmap(bitmap, 0.0f, 0.0f, null);
        }
        Bitmap result = pool.obtain(source.getWidth(), source.getHeight(), config);
        // Alpha is needed so the cut-away corners stay transparent.
        result.setHasAlpha(true);
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setShader(bitmapShader);
        RectF rectF = new RectF(0.0f, 0.0f, (float) result.getWidth(), (float) result.getHeight());
        // The shared lock keeps this canvas drawing apart from other transforms; the catch
        // releases it before rethrowing, and the normal path releases it afterwards.
        TransformUtils.CANVAS_LOCK.lock();
        try {
            Canvas canvas = new Canvas(result);
            // The whole bitmap is cleared first because a pooled bitmap may still hold earlier
            // pixels.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float f = (float) radius;
            canvas.drawRoundRect(rectF, f, f, paint2);
            // Detaches the canvas from the result before the result is returned.
            canvas.setBitmap(null);
        } catch (Throwable th) {
            TransformUtils.CANVAS_LOCK.unlock();
            throw th;
        }
        TransformUtils.CANVAS_LOCK.unlock();
        // Only a temporary copy goes back to the pool; the caller's bitmap is left alone.
        if (!source.equals(bitmap)) {
            pool.recycle(source);
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        // Every instance has the same fixed radius, so any two instances are equal.
        return (obj instanceof RoundedCornersTransformation) && this.roundingRadius == ((RoundedCornersTransformation) obj).roundingRadius;
    }

    @Override
    public final int hashCode() {
        int radius = this.roundingRadius;
        char[] hexDigits = HashUtil.HEX_DIGITS;
        // hash of the radius combined with a fixed constant
        return (radius + 527) * 31 - 569625254;
    }
}
