/*
 * Finishes a connect or disconnect request by polling once a second after the activity's initial
 * delay. Once timeoutMs has passed since startTime, it drives the service itself. If the activity
 * is no longer resumed, it instead refreshes the cached server name and icon and hands a state to
 * the activity. Either outcome ends the polling.
 */
package location

import com.candy.unlimitedfast.R
import app.connect.ConnectedDataCache
import app.connect.waitChoiceService
import vpn.VpnCore

/**
 * Waits, then polls once a second until the activity can show the new state or the timeout passes.
 * On timeout the VPN service is stopped (when [closeVpn]) or started directly.
 */
public suspend fun toggleVpn(activity: com.seltazo.candy.page.MainActivity, startTime: Long, closeVpn: Boolean) {
    kotlinx.coroutines.delay(activity.initialDelayMs)
    while (true) {
        val elapsed = System.currentTimeMillis() - startTime
        // The timeout check comes first, so it wins even when the activity is not resumed. With
        // initialDelayMs 500, timeoutMs 3000 and a resumed activity, checks fall near 0.5, 1.5,
        // 2.5 and 3.5 s, and the last one times out.
        if (elapsed >= activity.timeoutMs) {
            // timed out: stop or start the service directly
            when (closeVpn) {
                true -> {
                    VpnCore
                        .app
                        .sendBroadcast(
                            android.content.Intent("com.github.shadowsocks.CLOSE")
                                .setPackage(VpnCore.app.packageName)
                        )
                }
                false -> {
                    // If the connection data is not ready yet, waitChoiceService runs on the IO
                    // dispatcher and must finish before startService.
                    if (!ConnectedDataCache.isReady) {
                        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                            waitChoiceService()
                        }
                    }
                    VpnCore.startService()
                }
            }
            return
        }
        if (!activity.resumed) {
            val sharedPreferences = com.seltazo.candy.CandyApp.mApp.getSharedPreferences(
                "SPStr",
                android.content.Context.MODE_PRIVATE
            )
            // An empty or missing saved name falls back to the default label, which, like any
            // unlisted name, gets the default circle icon.
            var tmpNationName: String = sharedPreferences.getString("last_server_name", "") ?: ""
            if (android.text.TextUtils.isEmpty(tmpNationName)) {
                tmpNationName = "Fast Server"
            }
            ConnectedDataCache.serverNameLive.value = tmpNationName
            val icon = when (tmpNationName) {
                "United States" -> R.drawable.ic_n_circle_unitedstates
                "United Kingdom" -> R.drawable.ic_n_circleunited_kingdom
                "Japan" -> R.drawable.ic_n_circle_japan
                "Germany" -> R.drawable.ic_n_circle_germany
                "France" -> R.drawable.ic_n_circle_france
                else -> R.drawable.ic_native_circle_default
            }
            ConnectedDataCache.serverIconRes.value = icon
            var targetState = com.github.shadowsocks.bg.BaseService.State.Stopped
            if (closeVpn) {
                targetState = com.github.shadowsocks.bg.BaseService.State.Connected
            }
            activity.changeState(targetState)
            return
        }
        kotlinx.coroutines.delay(1000L)
    }
}
