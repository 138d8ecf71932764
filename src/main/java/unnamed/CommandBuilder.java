package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the parts of an ffmpeg command and joins them with spaces.
 */
public final class CommandBuilder {
    public final List<String> parts = new ArrayList<>();

    public void add(String part) {
        parts.add(part);
    }

    public String build() {
        return String.join(" ", parts);
    }
}
