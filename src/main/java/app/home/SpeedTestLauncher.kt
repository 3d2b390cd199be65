/*
 * Launches both samplers, the result ad load and a three-second delay as children of the scope. A
 * caller that waits for the children therefore waits at least three seconds.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SpeedTestLauncher(private val fragment: TimerControlFragment) {
    fun run(scope: CoroutineScope) {
        scope.launch { DownloadSpeedSampler(fragment).run(this) }
        scope.launch { UploadSpeedSampler(fragment).run(this) }
        scope.launch { ResultAdShower().run() }
        scope.launch { AdDelay().run() }
    }
}
