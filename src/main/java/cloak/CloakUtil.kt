/*
 * Records the cloak decision in HushApp.mmkv and writes cloak logs through AppUtils.logDebug.
 */
package cloak

import com.rentator.executil.base.HushApp
import dialog.AppUtils
import kotlinx.coroutines.Job

// Decides the cloak mode once (hush_cloak_mode, then hush_cloak_finish) and logs the cloak and
// session tasks under hush_cloak_log.
object CloakUtil {
    // The running cloak job, cancelled before a new one starts.
    var sessionState: Job? = null

    fun initCloak(mode: Boolean) {
        // Stores the mode first and the finish flag second; calling again overwrites both with the
        // new mode.
        HushApp.mmkv.encode("hush_cloak_mode", mode)
        HushApp.mmkv.encode("hush_cloak_finish", true)
        logInfo { "cloak mode:$mode" }
    }

    /**
     * The lambda is always invoked here, so building the message costs the same whatever logDebug
     * does with it.
     */
    fun logInfo(message: () -> String) {
        AppUtils.logDebug("hush_cloak_log", message())
    }
}
