/*
 * Holds the Application for the VPN core, which CandyApp sets at startup. startService reads it,
 * so calling startService earlier throws.
 */
package vpn

import android.app.Application
import android.content.Intent
import com.github.shadowsocks.bg.VpnService

/** Entry to the VPN core: the Application it runs in, and the start of the VPN service. */
object VpnCore {
    lateinit var app: Application

    fun startService() {
        app.startService(Intent(app, VpnService::class.java))
    }
}
