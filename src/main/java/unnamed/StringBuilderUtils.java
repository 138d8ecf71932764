/*
 * Starts a fresh StringBuilder that already holds the given string.
 */
package unnamed;

public final class StringBuilderUtils {
    public static StringBuilder startBuilder(String string1) {
        return new StringBuilder().append(string1);
    }
}
