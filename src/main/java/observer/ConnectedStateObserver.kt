/*
 * Observes the chooser's connectedState flag for MainActivity. A true value is reset to false
 * before anything else happens, so a pick acts once, and a value delivered again to a new observer
 * does not relaunch the consent request.
 */
package observer

import androidx.lifecycle.Observer
import app.connect.ConnectedDataCache
import com.seltazo.candy.page.MainActivity

/**
 * Acts on a server picked in the chooser (connectedState set true) by toggling the connection as
 * the connect button does; connecting writes the pick into the VPN profile.
 */
class ConnectedStateObserver(private val activity: MainActivity, private val cache: ConnectedDataCache) :
    Observer<Boolean> {
    override fun onChanged(picked: Boolean?) {
        if (picked != true) return
        cache.connectedState.value = false
        activity.permissionLauncher.launch(null)
    }
}
