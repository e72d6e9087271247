/*
 * Runs an external command synchronously, collects its standard output line by line, then pulls
 * the min figure from the summary line and returns it as an Int.
 */
package ping

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.math.roundToInt

// Runs the given command and parses its "min/avg/max/mdev = ..." summary line;
// returns the first value (min) rounded to an Int, or the default delay if it can't be parsed
class PingDelayCoroutine (private val command: String, private val defaultDelay: Int) {
    suspend fun run(): Int {
        var process: Process? = null
        var result: String? = null
        try {
            process = Runtime.getRuntime().exec(command)
            val `is` = process.inputStream
            val reader = BufferedReader(InputStreamReader(`is`))
            val stringBuilder = StringBuilder()
            var line: String? = null
            // Each line is re-terminated with a newline because readLine strips it.
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line).append("\n")
            }
            reader.close()
            `is`.close()
            result = stringBuilder.toString()
        } catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            // Runs in finally so the child process is destroyed even when reading throws.
            process?.destroy()
        }
        // An IOException leaves result null, so the default delay is returned.
        var delay: Int = defaultDelay
        if (result != null) {
            try {
                // Case-sensitive match; without the marker the default is kept.
                var indexStart = result.indexOf("min/avg/max/mdev", 0, false)
                if (indexStart != -1) {
                    // skip "min/avg/max/mdev = "
                    indexStart += 19
                    val str: String = result.substring(indexStart)
                    val strArray = str.split("/".toRegex()).toTypedArray()
                    val min: String = strArray[0]
                    // For example, "min/avg/max/mdev = 10.5/11.0/12.5/0.3 ms" gives "10.5", which
                    // rounds to 11; a non-numeric field throws and is ignored, keeping the
                    // default.
                    val minDelay = min.toFloat()
                    delay = minDelay.roundToInt()
                }
            } catch (ish: Exception) {
            }
        }
        return delay
    }
}
