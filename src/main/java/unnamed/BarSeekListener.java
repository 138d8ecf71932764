package unnamed;

/**
 * Receives the range between the frame strip's two handles, in ms.
 */
public interface BarSeekListener {
    void onBarSeek(long start, long end);
}
