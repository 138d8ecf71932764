package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Audio formats the app reads and writes, and their MIME types.
 */
public final class MimeUtils {
    private static final List<String> FORMATS = Arrays.asList("mp3", "aac", "m4a", "flac", "ogg", "wav", "wma", "amr", "opus");

    /** The file format for an audio MIME type, or null when it is not one of the app's. */
    public static String formatFromMimeType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        switch (mimeType.toLowerCase(Locale.US)) {
            case "audio/mpeg":
            case "audio/mp3":
                return "mp3";
            case "audio/aac":
            case "audio/aac-adts":
                return "aac";
            case "audio/mp4":
            case "audio/mp4a-latm":
            case "audio/x-m4a":
                return "m4a";
            case "audio/flac":
            case "audio/x-flac":
                return "flac";
            case "audio/ogg":
            case "audio/vorbis":
                return "ogg";
            case "audio/wav":
            case "audio/x-wav":
            case "audio/raw":
                return "wav";
            case "audio/x-ms-wma":
                return "wma";
            case "audio/amr":
            case "audio/3gpp":
                return "amr";
            case "audio/opus":
                return "opus";
            default:
                return null;
        }
    }

    /** The MIME type for a file extension, audio/* for one this table does not know. */
    public static String guessMimeTypeFromExtension(String extension) {
        switch (extension == null ? "" : extension.toLowerCase(Locale.US)) {
            case "mp3":
                return "audio/mpeg";
            case "aac":
                return "audio/aac";
            case "m4a":
                return "audio/mp4";
            case "flac":
                return "audio/flac";
            case "ogg":
                return "audio/ogg";
            case "wav":
                return "audio/x-wav";
            case "wma":
                return "audio/x-ms-wma";
            case "amr":
                return "audio/amr";
            case "opus":
                return "audio/opus";
            default:
                return "audio/*";
        }
    }

    /** A format as the lists label it: upper case, empty when unknown. */
    public static String getDisplayName(String format) {
        return format == null ? "" : format.toUpperCase(Locale.US);
    }

    public static boolean isSupportedFormat(String format) {
        return format != null && FORMATS.contains(format.toLowerCase(Locale.US));
    }
}
