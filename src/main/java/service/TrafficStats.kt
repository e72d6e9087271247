package service

/** Bytes per second and in all, sent (tx) and received (rx) through the VPN. */
data class TrafficStats(val txRate: Long, val rxRate: Long, val txTotal: Long, val rxTotal: Long)
