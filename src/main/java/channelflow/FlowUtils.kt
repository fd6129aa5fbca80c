package channelflow

import app.flow.context.restoreThreadContext
import app.flow.context.threadContextElements
import app.flow.context.updateThreadContext
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Wraps a [FlowCollector] with a [ContextualFlowCollector] for the given context, unless it is a
 * sending or protected collector.
 *
 * @param flow The flow collector to be wrapped
 * @param context The coroutine context of the collector
 * @return The collector itself or its wrapper
 */
internal fun <T> wrapFlow(
    flow: FlowCollector<T>,
    context: CoroutineContext
): FlowCollector<T> = flow.wrapUnlessFused(context)

/**
 * Runs a suspending block with [value] in [context] without dispatching, with the thread context
 * updated for the duration of the call.
 *
 * @param context The coroutine context for execution
 * @param value The input value passed to the block
 * @param oldValue Thread context elements of the context
 * @param block The suspending function to be executed
 * @return The result of the suspending function
 */
internal suspend fun <ResumeT, R> withContextUndispatched(
    context: CoroutineContext,
    value: ResumeT,
    oldValue: Any? = threadContextElements(context),
    block: suspend (ResumeT) -> R
): R = suspendCoroutineUninterceptedOrReturn { continuation ->
    val newValue = updateThreadContext(context, oldValue)
    // The thread context stays updated only while the block starts running. finally restores it
    // whether the block returns, suspends or throws.
    try {
        // Starts the block on the current thread without dispatch. Its result, or the suspension
        // marker, is returned directly to the caller.
        block.startCoroutineUninterceptedOrReturn(value, UndispatchedContextCollector(continuation, context))
    } finally {
        restoreThreadContext(context, newValue)
    }
}


/**
 * Only the collector's type decides whether it is wrapped; the context is not examined.
 */
private fun <T> FlowCollector<T>.wrapUnlessFused(context: CoroutineContext): FlowCollector<T> {
    // Sending and protected collectors are returned unwrapped
    return if (this is SendingFlowCollector<*> || this is ProtectedFlowCollector<*>) this
    else ContextualFlowCollector(this, context)

}
