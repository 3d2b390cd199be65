/*
 * Runs ServiceHost's connect and stop logic inside Android's VpnService, keeping the state in its
 * own VpnServiceController.
 */
package com.rentator.myss.ss

import android.content.Intent
import android.os.IBinder

/** The service for serviceType "vpn": the device's VPN, with the tunnel to the stored profile. */
class VpnService : android.net.VpnService(), ServiceHost {
    override val controller = VpnServiceController(this)

    /**
     * A bind with ACTION_SERVICE gets the state notifier; any other bind falls through to the
     * platform's own onBind.
     */
    override fun onBind(intent: Intent): IBinder? = onBindHost(intent) ?: super.onBind(intent)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = onStartHost()

    /**
     * Called when the system takes the VPN away. The connection is stopped with no message, and
     * stopVpn then stops the service.
     */
    override fun onRevoke() {
        stopVpn(false, null)
    }

    override fun onDestroy() {
        onDestroyHost()
        super.onDestroy()
    }
}
