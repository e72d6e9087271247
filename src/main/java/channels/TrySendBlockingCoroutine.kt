package channels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/**
 * Suspends until [element] is sent to [channel].
 * Returns ChannelResult.success(Unit) on success, or a closed ChannelResult carrying
 * the thrown cause if send fails (e.g., channel closed).
 */
public suspend fun <E> trySendBlocking(
    coroutineScope: CoroutineScope,
    channel: SendChannel<E>,
    element: E
): ChannelResult<Unit> {
    // Every other Throwable becomes a closed result. A CancellationException from cancelling the
    // caller is rethrown, so the caller stops.
    return try {
        channel.send(element)
        ChannelResult.success(Unit)
    } catch (t: Throwable) {
        if (t is kotlinx.coroutines.CancellationException) throw t
        ChannelResult.closed(t)
    }
}
