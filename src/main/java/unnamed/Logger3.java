package unnamed;

import android.util.Log;

import java.util.Iterator;

/**
 * <p>
 * Logging helper for the "Ads" tag.
 */
public class Logger3 {

    /**
     * Splitter set to 4000 characters, matching the length checks in the log methods.
     */
    public static final ChunkedLog chunker;

    static {
        FixedLengthStrategy splitter = new FixedLengthStrategy(4_000);
        chunker = new ChunkedLog(splitter);
    }

    /**
     * Uses the line number of stack frame 3, so the frame picked depends on call depth and adding
     * a wrapper shifts it. Shorter stacks return str unchanged.
     */
    public static String withCallerLine(String str) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length >= 4) {
            StackTraceElement trace = stackTrace[3];
            return str + " @" + trace.getLineNumber();
        }
        return str;
    }

    /**
     * <p>
     * Handles a debug message; messages longer than 4000 characters are split into chunks.
     *
     * @param str The message
     */
    public static void logDebug(String str) {
        if (isLoggable(3)) {
            // str must not be null here, unlike the other levels, which check for null. Only
            // messages over 4000 characters are split.
            if (str.length() > 4000) {
                Iterator iterator = ((SplitStrategy) chunker.strategy).iterator(chunker, str);
                while (iterator.hasNext()) {
                    String chunk = (String) iterator.next();
                }
            }
        }
    }

    /**
     * <p>
     * Handles an error message; messages longer than 4000 characters are split into chunks.
     *
     * @param str The message
     */
    public static void logError(String str) {
        // Level 6 matches Log.ERROR, which isLoggable always allows.
        if (isLoggable(6)) {
            if (str != null && str.length() > 4000) {
                Iterator iterator = ((SplitStrategy) chunker.strategy).iterator(chunker, str);
                while (iterator.hasNext()) {
                    String chunk = (String) iterator.next();
                }
            }
        }
    }

    /**
     * <p>
     * Handles an info message; messages longer than 4000 characters are split into chunks.
     *
     * @param str The message
     */
    public static void logInfo(String str) {
        // Level 4 matches Log.INFO and depends on the "Ads" tag setting.
        if (isLoggable(4)) {
            if (str != null && str.length() > 4000) {
                Iterator iterator = ((SplitStrategy) chunker.strategy).iterator(chunker, str);
                while (iterator.hasNext()) {
                    String chunk = (String) iterator.next();
                }
            }
        }
    }

    /**
     * <p>
     * Handles a warning message; messages longer than 4000 characters are split into chunks.
     *
     * @param str The message
     */
    public static void logWarning(String str) {
        if (isLoggable(5)) {
            if (str != null && str.length() > 4000) {
                Iterator iterator = ((SplitStrategy) chunker.strategy).iterator(chunker, str);
                while (iterator.hasNext()) {
                    String chunk = (String) iterator.next();
                }
            }
        }
    }

    /**
     * <p>
     * Handles a warning message along with a {@link Throwable} exception.
     *
     * @param message   The message
     * @param throwable The exception to include
     */
    public static void logWarningWithThrowable(String message, Throwable throwable) {
        // Uses warning level 5, which isLoggable always allows.
        if (isLoggable(5)) {
            if (throwable != null) {
                withCallerLine(message);
            } else {
                logWarning(withCallerLine(message));
            }
        }
    }

    public static boolean isLoggable(int level) {
        // Warning (5) and above always pass; lower levels depend on Log.isLoggable for the "Ads"
        // tag.
        return level >= 5 || Log.isLoggable("Ads", level);
    }
}
