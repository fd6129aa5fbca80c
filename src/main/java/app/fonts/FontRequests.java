package app.fonts;

import android.graphics.Typeface;

/** Font request types used by FontResultDispatcher. */
final class FontRequests {
    private FontRequests() {
    }

    /** Told once per request: the loaded typeface, or the reason it failed. */
    interface Callback {
        void onLoaded(Typeface typeface);

        void onFailed(int reason);
    }
}
