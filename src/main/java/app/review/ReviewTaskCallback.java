/*
 * Base callback for review service calls: when launch info arrives, it unregisters its task from
 * the service connection, if one exists, and logs. Subclasses call super first and then complete
 * the shared completionSource.
 */
package app.review;

import app.playcore.PlayCoreLogger;
import app.playcore.ReviewServiceCallback;
import app.playcore.ReviewServiceConnection;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

abstract class ReviewTaskCallback extends ReviewServiceCallback {
  ReviewTaskCallback(ReviewService service, PlayCoreLogger logger, TaskCompletionSource source) {
    super();
    reviewService = service;
    this.logger = logger;
    completionSource = source;
  }

  @Override
  public void onGetLaunchReviewFlowInfo(Bundle bundle) {
    ReviewServiceConnection connection = reviewService.connection;
    // Skips unregistering when no connection is set.
    if (connection != null) {
      connection.unregisterTask(completionSource);
    }

    logger.info("onGetLaunchReviewFlowInfo");
  }

  final PlayCoreLogger logger;
  final ReviewService reviewService;
  final TaskCompletionSource completionSource;
}
