/*
 * Requests review info and launches the review flow, each returning a Task.
 */
package app.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface ReviewManager {
  Task launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
  Task requestReviewFlow();
}
