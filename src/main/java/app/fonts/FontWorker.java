package app.fonts;

import android.graphics.Typeface;

/** Font loading types used by FontResultDispatcher. */
final class FontWorker {
    private FontWorker() {
    }

    /** A loaded typeface, or the reason none was loaded (0 means success). */
    static final class Result {
        final Typeface typeface;
        final int reason;

        Result(Typeface typeface, int reason) {
            this.typeface = typeface;
            this.reason = reason;
        }

        boolean isSuccess() {
            return reason == 0;
        }
    }
}
