package app.review;

import android.app.PendingIntent;

/** The review flow's confirmation intent, and whether the flow shows nothing. */
public abstract class ReviewInfo {
    abstract PendingIntent getPendingIntent();

    abstract boolean isNoOp();
}
