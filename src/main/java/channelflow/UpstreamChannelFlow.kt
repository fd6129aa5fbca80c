package channelflow

import app.flow.ChannelScope
import app.flow.OverflowPolicy
import app.flow.util.newCapacityContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * A buffered flow that collects an upstream flow.
 *
 * @property upstream The source flow being collected
 * @param context The coroutine context for flow execution
 * @param capacity The buffer capacity for flow emissions
 * @param onBufferOverflow Strategy for handling buffer overflow scenarios
 */
abstract class UpstreamChannelFlow<T>(
    @JvmField protected val upstream: Flow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: OverflowPolicy
) : BufferedFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * Collects the upstream flow directly when the capacity is the default one and the context
     * allows it, otherwise falls back to the buffered collection.
     *
     * @param collector FlowCollector to process emitted values
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // fast path only for the default capacity (-3)
        if (capacity == -3) {
            // The context of the coroutine calling collect.
            val collectContext = coroutineContext
            val newContext = newCapacityContext(collectContext, downstreamC)
            // Equal contexts: the upstream is collected directly in this coroutine, with no
            // channel or extra coroutine.
            if (newContext == collectContext) {
                // Scenario #1: the context does not change
                return collectImpl(collector)
            }
            // Same interceptor: collection stays on the current thread without dispatch or
            // channel; only the other context elements change.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Scenario #2: the context changes but the dispatcher stays the same
                return collectWithContext(collector, newContext)
            }
        }
        // Scenario #3: general case
        super.collect(collector)
    }

    /**
     * Collects the upstream flow into the given scope.
     *
     * @param scope Channel scope for flow processing
     */
    override suspend fun emitTo(scope: ChannelScope<T>) =
        collectImpl(SendingFlowCollector(scope))

    /**
     * Implementation-specific method for flow collection.
     *
     * @param collector FlowCollector to process emissions
     */
    protected abstract suspend fun collectImpl(collector: FlowCollector<T>)

    /**
     * Collects in [newContext] without dispatching; the collector is wrapped for its own context.
     *
     * @param collector FlowCollector to process emissions
     * @param newContext Coroutine context for collection
     */
    private suspend fun collectWithContext(collector: FlowCollector<T>, newContext: CoroutineContext) {
        val collectContext = coroutineContext
        // Wrapped with the caller's own context, not newContext, so values reach the collector in
        // the context it collects in.
        val wrappedCollector = wrapFlow(collector, collectContext)
        withContextUndispatched(newContext, wrappedCollector) { flow ->
            collectImpl(flow)
        }
    }

    /**
     * Describes the chain with the upstream first, e.g. "upstream -> this flow".
     */
    override fun toString(): String = "${upstream.toString()} -> ${super.toString()}"
}
