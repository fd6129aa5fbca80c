/*
 * Value object carrying the pending intent that starts the review flow and a flag saying the flow
 * should be skipped. The constructor rejects a null intent, so equals, hashCode and toString call
 * into it without null checks.
 */
package app.review;

import android.app.PendingIntent;

final class PendingReviewInfo extends ReviewInfo {
  PendingReviewInfo(PendingIntent pendingIntent, boolean noOp) {
    super();
    if (pendingIntent != null) {
      this.pendingIntent = pendingIntent;
      this.noOp = noOp;
    } else {
      throw new NullPointerException("Null pendingIntent");
    }
  }

  final PendingIntent getPendingIntent() {
    return pendingIntent;
  }

  final boolean isNoOp() {
    return noOp;
  }

  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else {
      if (object instanceof ReviewInfo) {
        ReviewInfo other = (ReviewInfo)object;
        // Matches any ReviewInfo by its accessor values, not only this class.
        if (pendingIntent.equals(other.getPendingIntent()) && noOp == other.isNoOp()) {
          return true;
        }
      }

      return false;
    }
  }

  public final int hashCode() {
    int noOpHash;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    if (true == noOp) {
      noOpHash = 1231;
    } else {
      noOpHash = 1237;
    }

    return noOpHash ^ (pendingIntent.hashCode() ^ 1000003) * 1000003;
  }

  public final String toString() {
    String pendingIntentText = pendingIntent.toString();
    return "ReviewInfo{pendingIntent=" + pendingIntentText + ", isNoOp=" + noOp + "}";
  }

  private final PendingIntent pendingIntent;
  private final boolean noOp;
}
