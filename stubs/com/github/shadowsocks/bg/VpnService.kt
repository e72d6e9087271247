/*
 * Stand-in for the shadowsocks core's VPN service (a device-level host that this build cannot
 * have): it routes no traffic. Started, it goes Connecting, then Connected with the current profile
 * (ProfileSettings "profileId"), or Stopped with a message when there is none. The package-scoped
 * "com.github.shadowsocks.CLOSE" broadcast makes it Stopping, then Stopped. Each state goes to the
 * callbacks of bound ServiceConnectors.
 */
package com.github.shadowsocks.bg

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import com.github.shadowsocks.database.ProfileManager
import preference.ProfileSettings
import service.ServiceConnector
import service.ServiceStatus
import service.TrafficStats

class VpnService : Service() {
    private var state = BaseService.State.Idle
    private var profileName: String? = null
    private var connectedAt = 0L
    private val callbacks = mutableListOf<ServiceConnector.Callback>()
    private val handler = Handler(Looper.getMainLooper())

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (state == BaseService.State.Connecting || state == BaseService.State.Connected) {
                changeState(BaseService.State.Stopping)
                handler.post {
                    changeState(BaseService.State.Stopped)
                    stopSelf()
                }
            }
        }
    }

    private val binder = object : Binder(), ServiceStatus {
        override fun getState() = state.ordinal
        override fun getUptime() =
            if (state == BaseService.State.Connected) SystemClock.elapsedRealtime() - connectedAt else 0L
        // Traffic counts here are always zero; the core's service reports the bytes and rates its
        // tunnel carries.
        override fun getTrafficStats() = TrafficStats(0, 0, 0, 0)
        override fun registerCallback(callback: ServiceConnector.Callback) {
            callbacks += callback
        }
        override fun unregisterCallback(callback: ServiceConnector.Callback) {
            callbacks -= callback
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter("com.github.shadowsocks.CLOSE")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(closeReceiver, filter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(closeReceiver, filter)
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (state == BaseService.State.Idle || state == BaseService.State.Stopped) {
            changeState(BaseService.State.Connecting)
            val profile = ProfileManager.getProfile(ProfileSettings.store.getLong("profileId"))
            if (profile == null) {
                changeState(BaseService.State.Stopped, "No server profile")
                stopSelf()
            } else handler.post {
                profileName = profile.name
                connectedAt = SystemClock.elapsedRealtime()
                changeState(BaseService.State.Connected)
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(closeReceiver)
        super.onDestroy()
    }

    private fun changeState(newState: BaseService.State, msg: String? = null) {
        state = newState
        callbacks.toList().forEach { it.onStateChanged(newState, profileName, msg) }
    }
}
