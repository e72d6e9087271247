package observer

import androidx.lifecycle.Observer
import app.connect.CandyServerRepository
import app.connect.ConnectedDataCache
import com.seltazo.candy.page.MainActivity

/**
 * Acts on a server picked in the chooser (connectedState set true): writes it into the VPN profile
 * (the fastest server for "Fast Server") and toggles the connection as the connect button does.
 */
class ConnectedStateObserver(private val activity: MainActivity, private val cache: ConnectedDataCache) :
    Observer<Boolean> {
    override fun onChanged(picked: Boolean?) {
        if (picked != true) return
        cache.connectedState.value = false
        val name = cache.serverNameLive.value
        cache.isReady = false
        if (name == "Fast Server") {
            cache.choiceFastSerBean()
        } else {
            CandyServerRepository.getServers().firstOrNull { it.name == name }?.let { cache.switchProfile(it) }
        }
        activity.permissionLauncher.launch(null)
    }
}
