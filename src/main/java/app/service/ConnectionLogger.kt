/*
 * Both calls go to ServiceHost.Helper with the application context, so callers need no Context of
 * their own.
 */
package app.service

import com.rentator.executil.base.HushApp
import com.rentator.myss.ss.ServiceHost

/** Starts and stops the VPN service. */
object ConnectionLogger {
    /** Starts the service, which connects to the profile stored under "profileId". */
    fun markStarted() {
        ServiceHost.Helper.start(HushApp.app)
    }

    /** Ends the connection, if any. */
    fun reset() {
        ServiceHost.Helper.stop(HushApp.app)
    }
}
