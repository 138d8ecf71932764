package unnamed;

import android.text.TextUtils;

/**
 * Paths and uris of the files the tools read and write.
 */
public final class UriUtils {
    /** Whether the text is a uri with a scheme (content://, file://) rather than a plain path. */
    public static boolean isUri(String text) {
        return text != null && text.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
    }

    public static boolean isContentUri(String text) {
        return text != null && text.startsWith("content://");
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
