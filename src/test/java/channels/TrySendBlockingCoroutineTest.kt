/*
 * Checks that trySendBlocking reports success while the buffered channel has room, and reports
 * closed once the channel is closed.
 */
package channels

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class TrySendBlockingCoroutineTest {
    @Test
    fun sendsOrReportsTheClosedChannel() = runBlocking {
        val channel = Channel<Int>(1)
        assertTrue(trySendBlocking(this, channel, 1).isSuccess)
        channel.close()
        assertTrue(trySendBlocking(this, channel, 2).isClosed)
    }
}
