package unnamed;

/**
 * One zoom level of the frame strip's time ruler: ms per screen (range), minor and major tick
 * steps in ms, the label format and the content width in pixels.
 */
public final class TickConfig {
    public int range;
    public int minorStep;
    public int majorStep;
    public String format;
    public int width;
}
