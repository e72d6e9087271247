/*
 * Stand-in for the shadowsocks core's Profile (the core library is not served by a registry): one
 * server's connection settings.
 */
package com.github.shadowsocks.database

/**
 * The core's Profile, a Room entity, also holds routing and DNS settings.
 */
class Profile {
    var id = 0L
    var name: String? = null
    var host = ""
    var remotePort = 8388
    var password = ""
    var method = "chacha20-ietf-poly1305"
}
