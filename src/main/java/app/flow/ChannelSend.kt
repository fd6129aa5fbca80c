package app.flow

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

/**
 * Tries to send [element] at once and, if that fails, blocks the current thread until it is sent.
 */
public fun <E> SendChannel<E>.sendBlocking(element: E): ChannelResult<Unit> {
    // The fast path skips runBlocking whenever the element fits at once.
    val result = trySend(element)
    if (result.isSuccess) {
        return ChannelResult.success(Unit)
    }
    // Blocks the calling thread until send returns or fails.
    return runBlocking {
        // Any exception from send, cancellation included, becomes a closed result carrying that
        // cause.
        val sendResult = runCatching { send(element) }
        if (sendResult.isSuccess) ChannelResult.success(Unit)
        else ChannelResult.closed(sendResult.exceptionOrNull())
    }
}
