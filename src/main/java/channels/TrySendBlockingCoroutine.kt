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
    // Every Throwable, including a CancellationException from cancelling the caller, becomes a
    // closed result instead of being rethrown.
    return try {
        channel.send(element)
        ChannelResult.success(Unit)
    } catch (t: Throwable) {
        ChannelResult.closed(t)
    }
}
