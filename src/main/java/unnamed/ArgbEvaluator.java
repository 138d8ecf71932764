/*
 * Blends two packed ARGB colours for property animation. Red, green and blue are mixed in linear
 * light rather than as raw gamma-encoded values: each channel is decoded with exponent 2.2, mixed
 * by the fraction, re-encoded with the inverse exponent and repacked. Alpha is mixed directly.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 255;
        float aStart = startA / 255.0f;
        int startR = (startInt >> 16) & 255;
        float rStart = (float) Math.pow(startR / 255.0f, 2.2);
        int startG = (startInt >> 8) & 255;
        float gStart = (float) Math.pow(startG / 255.0f, 2.2);
        int startBField = startInt & 255;
        float bStart = (float) Math.pow(startBField / 255.0f, 2.2);

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 255;
        float aEnd = endA / 255.0f;
        int endR = (endInt >> 16) & 255;
        float rEnd = (float) Math.pow(endR / 255.0f, 2.2);
        int endG = (endInt >> 8) & 255;
        float gEnd = (float) Math.pow(endG / 255.0f, 2.2);
        int endB = endInt & 255;
        float bEnd = (float) Math.pow(endB / 255.0f, 2.2);

        float a = aStart + fraction * (aEnd - aStart);
        // Halfway from black to white, red is 0 and 1 in linear light and mixes to 0.5. It
        // re-encodes as 255 × 0.5^(1/2.2) ≈ 186, so the result is 0xFFBABABA rather than the
        // mid-grey 0xFF808080.
        float r = rStart + fraction * (rEnd - rStart);
        float g = gStart + fraction * (gEnd - gStart);
        float b = bStart + fraction * (bEnd - bStart);

        // Convert back from linear to gamma-encoded space.
        r = 255f * (float) Math.pow(r, 0.45454545454545453);
        g = 255f * (float) Math.pow(g, 0.45454545454545453);
        b = 255f * (float) Math.pow(b, 0.45454545454545453);

        // Alpha is scaled back to 0–255 here, because the colour channels were already scaled
        // above.
        return Math.round(b) | (Math.round(a * 255f) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8);
    }
}
