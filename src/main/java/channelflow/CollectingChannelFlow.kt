package channelflow

import app.flow.OverflowPolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * An upstream channel flow that passes the collector straight to the upstream flow.
 *
 * @param upstream The source flow being collected
 * @param context The coroutine context for flow execution
 * @param capacity The buffer capacity for flow emissions
 * @param onBufferOverflow Strategy for handling buffer overflow scenarios
 */
internal class CollectingChannelFlow<T>(
    upstream: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND
) : UpstreamChannelFlow<T>(upstream, context, capacity, onBufferOverflow) {
    /**
     * A copy keeps the same upstream; only context, capacity and overflow policy change.
     */
    override fun withContextAndBuffer(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: OverflowPolicy
    ): BufferedFlow<T> = CollectingChannelFlow(upstream, context, capacity, onBufferOverflow)

    override fun upstreamFlow(): Flow<T> = upstream

    /**
     * The collector is handed to the upstream unchanged. With the default capacity -3 and a
     * matching context, no buffer sits between them.
     */
    override suspend fun collectImpl(collector: FlowCollector<T>) {
        upstream.collect(collector)
    }
}
