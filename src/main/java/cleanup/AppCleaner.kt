/*
 * Cancels three optional jobs. Each ?. skips a job that never started, and cancelling a job that
 * has already finished does nothing.
 */
package cleanup

import cloak.CloakUtil
import launcher.AppLauncher
import sdk.SdkInitializer

// Stops the app-wide jobs started at start-up before the process ends.
object AppCleaner {
    fun clear() {
        CloakUtil.sessionState?.cancel()
        AppLauncher.job?.cancel()
        SdkInitializer.job?.cancel()
    }
}
