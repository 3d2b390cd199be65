/*
 * Picks the service class and reads the stored profile id through the key-value DAO. serviceType
 * is fixed to vpn, so serviceClass always returns VpnService.
 */
package app.settings

import android.app.Service
import com.rentator.executil.base.HushApp
import com.rentator.myss.database.PrivateDatabase
import com.rentator.myss.ss.ProxyService
import com.rentator.myss.ss.ServiceHost
import com.rentator.myss.ss.TransproxyService
import com.rentator.myss.ss.VpnService

/** The VPN service's settings: its type and the stored profile it connects to. */
object ServiceSettings {

    /**
     * Makes a new ProfileStore on every read, each one wrapping PrivateDatabase.keyValueDao().
     */
    val profileStore: ProfileStore
        get() = ProfileStore(PrivateDatabase.keyValueDao())

    /** The id of the profile stored under "profileId", or 0 when none is stored. */
    val profileId: Long
        get() = profileStore.keyValueDao["profileId"]?.long ?: 0L

    fun serviceType(): String = "vpn"

    fun serviceClass(): Class<out Service> = when (serviceType()) {
        "vpn" -> VpnService::class.java
        "proxy" -> ProxyService::class.java
        "transproxy" -> TransproxyService::class.java
        else -> throw UnknownError()
    }

    class ProfileStore(val keyValueDao: PrivateDatabase.KeyValueDao) {
        /** Tells a running service that a stored value changed, so it connects to the new profile. */
        fun notifyChanged(key: String) {
            // The key is never examined: any change reloads the running service.
            ServiceHost.Helper.reload(HushApp.app)
        }
    }
}
