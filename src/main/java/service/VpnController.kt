/*
 * disconnect delegates wholly to ConnectionLogger.reset; nothing else is called.
 */
package service

import app.service.ConnectionLogger

object VpnController {
    /** Ends the VPN connection. */
    fun disconnect() {
        ConnectionLogger.reset()
    }
}
