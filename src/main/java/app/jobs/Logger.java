/*
 * Every caller of get shares one anonymous instance, and createTag leaves the prefixing to
 * androidx.work.Logger.tagWithPrefix.
 */
package app.jobs;

/** WorkManager-style log lines, written through androidx.work.Logger at debug level. */
public abstract class Logger {
    private static final Logger INSTANCE = new Logger() {
        @Override
        public void log(String tag, String message) {
            // The androidx.work logger is looked up on each call, not cached.
            androidx.work.Logger.get().debug(tag, message);
        }
    };

    public static String createTag(String name) {
        return androidx.work.Logger.tagWithPrefix(name);
    }

    public static Logger get() {
        return INSTANCE;
    }

    public abstract void log(String tag, String message);
}
