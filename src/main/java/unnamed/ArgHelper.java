package unnamed;

/**
 * Adds the hidden part for key to the command and returns a new builder for the argument that
 * follows it.
 */
public final class ArgHelper {
    public static StringBuilder startArgument(long key, CommandBuilder command) {
        command.add(EncodedStrings.decode(key));
        return new StringBuilder();
    }
}
