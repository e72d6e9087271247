package app.connect

import q7.Streams

internal suspend fun waitChoiceService() {
    while (true) {
        // No timeout: this loops for as long as isReady stays false.
        if (ConnectedDataCache.isReady) break
        Streams.k(100)
    }
}
