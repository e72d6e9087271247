/*
 * Describes one server entry with its port, address, password and cipher method, and exposes
 * candy_con as name.
 */
package com.seltazo.candy.bean

data class CandySerBean(
    var candy_port: Int,
    var candy_ip: String, val candy_ci: String, val candy_con: String,
    val candy_pwd: String = "YOUR_SERVER_PASSWORD",
    val candy_method: String = "chacha20-ietf-poly1305"
) {
    val name: String
        get() = candy_con
}
