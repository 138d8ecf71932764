/*
 * An abstract logger with a lazily created, process-wide default instance and a static helper that
 * shortens tags. LogcatLogger stores a numeric level and compares it with a fixed threshold in
 * each method.
 */
package unnamed;

public abstract class Logger2 {

    public static Logger2 instance;

    /**
     * Being synchronized means concurrent first calls create only one LogcatLogger, with level 3.
     * The field is public, so it can also be replaced directly.
     */
    public static synchronized Logger2 getInstance() {
        if (instance == null) {
            instance = new LogcatLogger(3);
        }
        return instance;
    }

    public abstract void error(Throwable... params);

    public abstract void warn(Throwable... params);

    public abstract void info(Throwable... params);

    public abstract void debug(Throwable... params);

    /**
     * Keeps at most the first 20 characters: a 25-character tag is cut to 20, and a 12-character
     * tag comes back unchanged. A null tag throws NullPointerException.
     */
    public static String truncate(String TAG) {
        int tagLenght = TAG.length();
        StringBuilder logTag = new StringBuilder(23).append("");
        if (tagLenght >= 20) {
            logTag.append(TAG.substring(0, 20));
        } else {
            logTag.append(TAG);
        }
        return logTag.toString();
    }

    public static final class LogcatLogger extends Logger2 {

        /**
         * The level is compared with 6 in error, 5 in warn, 4 in info and 3 in debug. Each branch
         * is taken only when the level is at or below that threshold and at least one throwable
         * was passed, so level 3 passes all four checks and level 5 passes only error and warn.
         */
        public int level;

        public LogcatLogger(int level) {
            this.level = level;
        }

        @Override
        public final void error(Throwable... params) {
            if (level <= 6 && params.length >= 1) {
                Throwable throwable = params[0];
            }
        }

        @Override
        public final void warn(Throwable... params) {
            if (level <= 5 && params.length >= 1) {
                Throwable throwable = params[0];
            }
        }

        @Override
        public final void info(Throwable... params) {
            if (level <= 4 && params.length >= 1) {
                Throwable throwable = params[0];
            }
        }

        @Override
        public final void debug(Throwable... params) {
            if (level <= 3 && params.length >= 1) {
                Throwable throwable = params[0];
            }
        }

    }


}
