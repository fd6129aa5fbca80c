/*
 * Implements ReviewManager: requesting review info is passed to ReviewService, while launching
 * starts a wrapper activity that carries the info's pending intent, the caller's window UI flags
 * and a ResultReceiver. The returned task completes when that receiver gets any result, delivered
 * through a main-thread handler.
 */
package app.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class ReviewManagerImpl implements ReviewManager {
  ReviewManagerImpl(ReviewService service) {
    super();
    reviewService = service;
    // Result callbacks are delivered on the main thread.
    mainHandler = new Handler(Looper.getMainLooper());
  }

  public final Task launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
    if (reviewInfo.isNoOp()) {
      // No-op info skips the UI and completes at once with null.
      return Tasks.forResult(null);
    } else {
      Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
      intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
      intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
      TaskCompletionSource source = new TaskCompletionSource();
      Handler handler = mainHandler;
      ReviewResultReceiver reviewResultReceiver = new ReviewResultReceiver(this, handler, source);
      intent.putExtra("result_receiver", reviewResultReceiver);
      activity.startActivity(intent);
      return source.getTask();
    }
  }

  public final Task requestReviewFlow() {
    return reviewService.requestReviewFlow();
  }

  private final Handler mainHandler;
  private final ReviewService reviewService;
}
