/*
 * Android Service that passes all of its work to ServiceHost: binding, starting and destroying go
 * to the host's shared methods. Its own VpnServiceController holds the connection state.
 */
package com.rentator.myss.ss

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The service for serviceType "proxy": a local proxy to the stored profile. */
class ProxyService : Service(), ServiceHost {
    override val controller = VpnServiceController(this)

    override fun onBind(intent: Intent): IBinder? = onBindHost(intent)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = onStartHost()

    /**
     * onDestroyHost stops any live connection and closes the notifier before the platform's
     * teardown runs.
     */
    override fun onDestroy() {
        onDestroyHost()
        super.onDestroy()
    }
}
