/*
 * Completes a review request: when the service sends launch info, the base class unregisters the
 * task. This class then reads the confirmation intent and no-op flag from the bundle, wraps them
 * in PendingReviewInfo and completes the task with it.
 */
package app.review;

import app.playcore.PlayCoreLogger;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class RequestReviewCallback extends ReviewTaskCallback {
  RequestReviewCallback(ReviewService service, TaskCompletionSource source, String packageName) {
    super(service, new PlayCoreLogger("OnRequestInstallCallback"), source);
  }

  @Override
  public final void onGetLaunchReviewFlowInfo(Bundle bundle) {
    super.onGetLaunchReviewFlowInfo(bundle);
    Object confirmationIntent = bundle.get("confirmation_intent");
    boolean noOp = bundle.getBoolean("is_review_no_op");
    PendingReviewInfo pendingReviewInfo = new PendingReviewInfo((PendingIntent)confirmationIntent, noOp);
    completionSource.trySetResult(pendingReviewInfo);
  }
}
