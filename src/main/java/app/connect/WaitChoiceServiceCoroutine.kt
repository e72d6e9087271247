/*
 * Suspends, polling every 100 ms, until ConnectedDataCache.isReady is true.
 */
package app.connect

import kotlinx.coroutines.delay

internal suspend fun waitChoiceService() {
    while (true) {
        if (ConnectedDataCache.isReady) break
        delay(100)
    }
}
