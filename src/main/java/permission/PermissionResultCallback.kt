/*
 * Continues a connect or disconnect tap once VPN consent resolves. A denied or null answer does
 * nothing.
 */
package permission

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.connect.CandyServerRepository
import app.connect.ConnectedDataCache
import com.github.shadowsocks.bg.BaseService
import com.seltazo.candy.page.MainActivity
import kotlinx.coroutines.launch
import location.toggleVpn

/**
 * With the VPN consent granted, shows Connecting (Stopping when connected) and toggles the
 * connection in the activity's lifecycle scope. Connecting first writes the chosen server into the
 * VPN profile: a named server at once, "Fast Server" as the one with the lowest ping, with isReady
 * false until it is written.
 */
class PermissionResultCallback(private val activity: MainActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean?) {
        if (granted != true) return
        // Connected means this tap disconnects. Any other state counts as a connect.
        val closeVpn = MainActivity.currentState == BaseService.State.Connected
        if (!closeVpn) {
            val name = ConnectedDataCache.serverNameLive.value
            if (name == "Fast Server") {
                ConnectedDataCache.isReady = false
                ConnectedDataCache.choiceFastSerBean()
            } else {
                // A name that matches no listed server leaves the profile as it was.
                CandyServerRepository.getServers().firstOrNull { it.name == name }
                    ?.let { ConnectedDataCache.switchProfile(it) }
            }
        }
        // The new state is shown before the toggle runs, so the screen responds while the
        // asynchronous work goes on.
        activity.changeState(if (closeVpn) BaseService.State.Stopping else BaseService.State.Connecting)
        val now = System.currentTimeMillis()
        // The coroutine is cancelled with the activity's lifecycle. The tap time is captured
        // before the coroutine starts.
        activity.lifecycleScope.launch { toggleVpn(activity, now, closeVpn) }
    }
}
