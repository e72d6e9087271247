/*
 * Checks PingDelayCoroutine against fake ping commands, which are small shell scripts that echo
 * one fixed line. From an rtt summary it returns the minimum rounded, so 12.6 gives 13. With no
 * summary, or a command that cannot run, it returns the default it was given, here -1.
 */
package ping

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class PingDelayCoroutineTest {
    private fun command(output: String) = File.createTempFile("ping", ".sh").apply {
        writeText("#!/bin/sh\necho '$output'\n")
        setExecutable(true)
        deleteOnExit()
    }.path

    @Test
    fun readsTheRoundedMinimumOrKeepsTheDefault() = runBlocking {
        val summary = command("rtt min/avg/max/mdev = 12.6/15.0/20.1/2.0 ms")
        assertEquals(13, PingDelayCoroutine(summary, -1).run())
        assertEquals(-1, PingDelayCoroutine(command("1 packets transmitted, 0 received"), -1).run())
        assertEquals(-1, PingDelayCoroutine("/nonexistent/ping", -1).run())
    }
}
