package google.tasks.coroutines

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Awaits for completion of the task without blocking a thread.
 *
 * This suspend function is cancellable.
 * If the [Job] of the current coroutine is cancelled or completed while this suspending function is waiting, this function
 * stops waiting for the completion and immediately resumes with [CancellationException].
 */
suspend fun <T> Task<T>.await(): T {
    return awaitTask(this, null)
}

private suspend fun <T> awaitTask(task: Task<T>, cancellationTokenSource: CancellationTokenSource?): T {
    // fast path
    if (task.isComplete) {
        val e = task.exception
        return if (e == null) {
            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            } else {
                task.result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener(CompletionExecutor, {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) cont.cancel() else cont.resume(it.result)
            } else {
                cont.resumeWithException(e)
            }
        })

        // Only with a token source does cancelling the coroutine cancel the Task. await passes
        // null, so the Task keeps running.
        cancellationTokenSource?.let { cont.invokeOnCancellation(CancellationListener(it)) }
    }
}

private class CancellationListener(private val source: CancellationTokenSource) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        source.cancel()
    }
}
