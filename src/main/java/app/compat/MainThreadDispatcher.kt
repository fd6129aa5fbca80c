/*
 * Coroutine dispatcher that runs each block by posting it to the given Handler.
 */
package app.compat

import android.os.Handler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/** Dispatches onto the main looper through [handler]. */
@OptIn(InternalCoroutinesApi::class)
class MainThreadDispatcher(private val handler: Handler) : SealedBase() {
    /**
     * Returns this dispatcher itself as its immediate variant.
     */
    override val immediate: MainCoroutineDispatcher
        get() = this

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    /**
     * Resumes the continuation through postDelayed without redispatching it. On cancellation the
     * pending Runnable is removed so it never fires.
     */
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        handler.postDelayed(block, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }
}
