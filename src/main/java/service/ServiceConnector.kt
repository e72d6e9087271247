/*
 * Manages one binding to the VPN service for a screen and forwards the service's events to a
 * Callback. connect binds once and keeps the callback. onServiceConnected registers that callback
 * with the binder and starts the periodic uptime and traffic runnable on the main thread, and
 * disconnect undoes all of this. updateInterval survives across connections, so an interval set
 * before binding starts when the service connects.
 */
package service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.VpnService

/**
 * Binds to the VPN service and relays its state to the callback. While an update interval above 0
 * is set, uptime and traffic are reported at that interval. With listenForDeath, a binding that
 * dies is reported as onServiceReset.
 */
class ServiceConnector(private val listenForDeath: Boolean) : ServiceConnection {
    interface Callback {
        fun onServiceStatus(status: ServiceStatus)
        fun onStateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceReset()
        fun onServiceDisconnected()
        fun onTrafficStats(interval: Long, stats: TrafficStats)
        fun onUptimeUpdate(uptime: Long)
    }

    private var callback: Callback? = null
    private var service: ServiceStatus? = null
    private var bound = false
    private var updateInterval = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val update = object : Runnable {
        override fun run() {
            // The loop stops once the service is gone. Otherwise it reschedules itself, so an
            // interval of 1000 reports uptime and traffic about every second.
            val status = service ?: return
            callback?.onUptimeUpdate(status.getUptime())
            callback?.onTrafficStats(updateInterval, status.getTrafficStats())
            handler.postDelayed(this, updateInterval)
        }
    }

    fun connect(context: Context, callback: Callback) {
        // A second connect while bound is ignored, and so is its new callback.
        if (bound) return
        this.callback = callback
        // bound records whether bindService succeeded. When it is false, the service never
        // connects and disconnect skips the unbind.
        bound = context.bindService(Intent(context, VpnService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    fun disconnect(context: Context) {
        callback?.let { service?.unregisterCallback(it) }
        if (bound) context.unbindService(this)
        bound = false
        service = null
        callback = null
        handler.removeCallbacks(update)
    }

    fun setUpdateInterval(interval: Long) {
        updateInterval = interval
        // Removing first keeps at most one runnable pending, so repeated calls never stack
        // updates.
        handler.removeCallbacks(update)
        if (interval > 0 && service != null) handler.postDelayed(update, interval)
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // A binder that is not a ServiceStatus makes this cast throw.
        val status = binder as ServiceStatus
        service = status
        // Without a callback the service is stored, but nothing is registered and no updates are
        // scheduled.
        val callback = callback ?: return
        status.registerCallback(callback)
        callback.onServiceStatus(status)
        setUpdateInterval(updateInterval)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
        handler.removeCallbacks(update)
        callback?.onServiceDisconnected()
    }

    override fun onBindingDied(name: ComponentName?) {
        if (listenForDeath) callback?.onServiceReset()
    }
}
