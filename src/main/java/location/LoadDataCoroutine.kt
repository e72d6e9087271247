/*
 * Decides when the splash screen moves on. With no connected network it navigates at once.
 * Otherwise it waits until the splash has been shown for maxDisplayMs, then makes the same
 * navigateWhenReady call.
 */
package location

public suspend fun loadData(activity: com.seltazo.candy.page.SplashActivity) {
    var connectionStable = false
    val connectivity =
        com.seltazo.candy.CandyApp.mApp.getSystemService("connectivity") as android.net.ConnectivityManager
    // any connected network counts as online
    run {
        val allNetworkInfo = connectivity.allNetworkInfo
        var index = 0
        val lastIndex = allNetworkInfo.size - 1
        // An empty network list gives lastIndex -1, so the scan is skipped and the device counts
        // as offline.
        if (index <= lastIndex) {
            do {
                val networkInfo = allNetworkInfo[index]
                if (networkInfo.state == android.net.NetworkInfo.State.CONNECTED) {
                    connectionStable = true
                    break
                }
            } while (index++ != lastIndex)
        }
    }
    if (!connectionStable) {
        com.seltazo.candy.page.SplashActivity.navigateWhenReady(activity)
        return
    }
    // Checks once a second, so navigation can lag the limit by up to a second: with maxDisplayMs
    // 3000 and 1200 ms already elapsed, it checks at about 1200, 2200 and 3200 ms.
    while (java.lang.System.currentTimeMillis() - activity.startTimeMs < activity.maxDisplayMs) {
        kotlinx.coroutines.delay(1000L)
    }
    com.seltazo.candy.page.SplashActivity.navigateWhenReady(activity)
}

class LoadDataCoroutine(private val activity: com.seltazo.candy.page.SplashActivity, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadData(activity)
}
