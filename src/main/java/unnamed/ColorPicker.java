package unnamed;

/**
 * The colours that mark a screen's tracks, and the next one to give a new track.
 */
public final class ColorPicker {
    public static final int[] COLORS = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DD0E1};

    private static int next;

    /** The index into COLORS of the next colour, going round. */
    public static synchronized int pickColor() {
        int color = next;
        next = (next + 1) % COLORS.length;
        return color;
    }
}
