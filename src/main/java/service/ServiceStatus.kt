/*
 * Operations that the VPN service's binder offers ServiceConnector: state, uptime and traffic
 * readings, and callback registration.
 */
package service

import android.os.RemoteException

/** What the bound VPN service answers: its state (an index into BaseService.State) and counters. */
interface ServiceStatus {
    /**
     * Declared as able to throw RemoteException across processes.
     */
    @Throws(RemoteException::class)
    fun getState(): Int

    /** Milliseconds since the service connected, 0 when it is not connected. */
    fun getUptime(): Long

    fun getTrafficStats(): TrafficStats

    fun registerCallback(callback: ServiceConnector.Callback)

    fun unregisterCallback(callback: ServiceConnector.Callback)
}
