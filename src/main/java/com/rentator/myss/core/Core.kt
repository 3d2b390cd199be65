/*
 * Wraps one Tunnel built from the config's host and port: start opens it with CONNECT_TIMEOUT_MS
 * (10,000 ms) and passes its drop callback on to onLost, shutdown closes it, and stats puts the
 * tunnel's received byte count into a new VpnStats on every read.
 */
package com.rentator.myss.core

import com.rentator.myss.device.Tunnel
import connection.VpnStats
import gb.Config

/** One connection to a server through the device's tunnel. */
class Core(val config: Config) {
    private val tunnel = Tunnel(config.host, config.port)

    /**
     * ServiceHost.stopVpn reads this after shutdown to report the connection's final total.
     */
    val stats: VpnStats
        get() = VpnStats(tunnel.bytesReceived)

    /** Blocks until the connection stands; throws when it cannot be made. onLost runs if it drops later. */
    fun start(onLost: () -> Unit) {
        tunnel.open(CONNECT_TIMEOUT_MS) { onLost() }
    }

    fun shutdown() {
        tunnel.close()
    }

    companion object {
        const val CONNECT_TIMEOUT_MS = 10_000
    }
}
