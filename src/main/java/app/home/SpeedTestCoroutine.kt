/*
 * Runs the speed test tasks for at most ten seconds, then handles the results on the main thread.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class SpeedTestCoroutine(private val fragment: TimerControlFragment) {
    suspend fun run(scope: CoroutineScope) {
        // The timeout block waits for every child the launcher starts in it, or cancels them all
        // at 10 s.
        withTimeoutOrNull(10_000) {
            SpeedTestLauncher(fragment).run(this)
        }
        scope.launch(Dispatchers.Main) {
            SpeedTestFinisher(fragment).run()
        }
    }
}
