/*
 * Moves the fragment's progress counter up to 100, one step every 30 ms, and refreshes the status
 * text on the main thread at each step.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DisconnectRetryLoop(private val fragment: HomeFragment) {
    suspend fun run(scope: CoroutineScope) {
        // From 0, the 100 steps take about 3 seconds, which is inside the caller's timeout.
        while (fragment.progressTick < 100) {
            scope.launch(Dispatchers.Main) {
                DisconnectTextUpdate(fragment).run()
            }
            delay(30)
            fragment.progressTick++
        }
    }
}
