/*
 * Completes the launch task with null on any result; the result code and data are not read, so
 * every outcome completes the task the same way.
 */
package app.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

final class ReviewResultReceiver extends ResultReceiver {
  ReviewResultReceiver(ReviewManagerImpl manager, Handler handler, TaskCompletionSource source) {
    super(handler);
    completionSource = source;
  }

  public final void onReceiveResult(int resultCode, Bundle resultData) {
    completionSource.trySetResult(null);
  }

  final TaskCompletionSource completionSource;
}
