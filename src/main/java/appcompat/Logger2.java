package appcompat;

import timber.log.Timber;

/**
 * Debug log of a parsed value.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(Object value) {
        Timber.d(String.valueOf(value));
    }
}
