/*
 * Delivers a font-loading result to a callback through an executor. It picks success or failure
 * from the result and posts the matching callback call as a task.
 */
package app.fonts;

import android.graphics.Typeface;

import java.util.concurrent.Executor;

class FontResultDispatcher {

    private final FontRequests.Callback callback;
    private final Executor executor;

    FontResultDispatcher(
            FontRequests.Callback callback,
            Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    private void notifyFailure(int reason) {
        final FontRequests.Callback pendingCallback = callback;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                pendingCallback.onFailed(reason);
            }
        });
    }

    private void notifySuccess(Typeface typeface) {
        final FontRequests.Callback pendingCallback = callback;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                pendingCallback.onLoaded(typeface);
            }
        });
    }

    /**
     * The callback runs wherever the executor runs its tasks, which need not be the caller's
     * thread.
     */
    void dispatch(FontWorker.Result result) {
        if (result.isSuccess()) {
            notifySuccess(result.typeface);
        } else {
            // The reason is read only for unsuccessful results; the typeface is read only for
            // successful ones.
            notifyFailure(result.reason);
        }
    }
}
