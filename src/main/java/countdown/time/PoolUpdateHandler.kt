/*
 * Single hook run after a pool change: it logs the new pool size under the hush_server_pool_log
 * tag and then starts a ping round.
 */
package countdown.time

import dialog.AppUtils

/** Told by ServerPoolManager when a server pool has been applied. */
object PoolUpdateHandler {
    /** Pings the servers, the new pool among them, so that pickServer knows which answer. */
    fun onPoolUpdated() {
        AppUtils.logDebug("hush_server_pool_log", "pool updated, size ${ServerPoolManager.servers.size}")
        PingUtil.startPing()
    }
}
