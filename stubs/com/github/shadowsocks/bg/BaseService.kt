/*
 * Stand-in for the shadowsocks core's BaseService (the core library is not served by a registry):
 * only the service states the app follows, in the core's order.
 */
package com.github.shadowsocks.bg

object BaseService {
    /**
     * Unlike the core's State enum, these states carry no canStop flag.
     */
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}
