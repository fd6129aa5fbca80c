/*
 * Wraps a coroutine Job as a ListenableFuture backed by a SettableFuture. The value comes from
 * setResult, while the job's completion handler cancels the future or fails it. Reads, listeners
 * and cancel act on the future alone.
 */
package app.jobs

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

class JobListenableFuture(private val job: Job,
                          private val underlying: SettableFuture<Any?> = SettableFuture.create()
) : ListenableFuture<Any?> {

    init {
        // Mirror the job's outcome into the future.
        job.invokeOnCompletion {
            when {
                // Normal completion requires setResult to have run first; otherwise require throws
                // IllegalArgumentException inside the completion handler.
                it == null -> require(underlying.isDone)
                it is CancellationException -> underlying.cancel(true)
                else -> underlying.setException(it.cause ?: it)
            }
        }
    }

    override fun get(): Any? {
        return underlying.get()
    }

    override fun get(
        timeout: Long,
        unit: TimeUnit
    ): Any? {
        return underlying.get(timeout, unit)
    }

    override fun addListener(
        listener: Runnable,
        executor: Executor
    ) {
        underlying.addListener(listener, executor)
    }

    fun setResult(value: Any?) {
        underlying.set(value)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }

    override fun isCancelled(): Boolean {
        return underlying.isCancelled
    }

    override fun isDone(): Boolean {
        return underlying.isDone
    }
}
