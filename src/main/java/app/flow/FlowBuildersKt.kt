/*
 * Runs a block in a producer coroutine and hands the caller that coroutine as a ReceiveChannel,
 * plus a helper that parks the producer until its channel closes. createFlow builds a Channel with
 * the given capacity and overflow policy, merges the context into the scope, wraps both in a
 * ProducerCoroutine, attaches any completion handler, then starts it. buildFlow pins
 * suspend-on-overflow, default start and no handler. The file-level suppression lets this code
 * reach internal coroutine library types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine

/**
 * Suspends until the producer's channel is closed, then runs [onClose].
 * Must be called from the producer's own coroutine.
 */
suspend fun awaitClose2(producer: ProducerScope, onClose: () -> Unit) {
    // Identity check against the current Job, so a call from a child coroutine or another scope
    // throws.
    if (coroutineContext[Job] !== producer) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            producer.invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        // Runs on both normal close and cancellation of the waiting coroutine.
        onClose.invoke()
    }
}

fun buildFlow(
    scope: CoroutineScope,
    context: CoroutineContext,
    capacity: Int,
    block: suspend CoroutineScope.() -> Unit
): ReceiveChannel = createFlow(
    scope, context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, null, block,
)


fun createFlow(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): ReceiveChannel {
    // With the default capacity 0 and SUSPEND overflow, each send waits until a receiver takes the
    // element.
    val channel = Channel<Any?>(capacity, onBufferOverflow)
    val actual = scope.newCoroutineContext(context)
    val producer = ProducerCoroutine(actual, channel)
    if (onCompletion != null) {
        // Registered before start so the handler is in place even if the block finishes at once.
        producer.invokeOnCompletion(onCompletion)
    }
    producer.start(start, producer, block)
    return producer
}
