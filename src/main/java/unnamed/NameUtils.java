package unnamed;

/**
 * File names of the tools' inputs and outputs.
 */
public final class NameUtils {
    /** The name without its last extension ("a.b.mp3" gives "a.b"); a name without one is kept. */
    public static String removeExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
