/*
 * Schedules an upload speed reading on the main thread every 500 ms until spanCount upload samples
 * are stored.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UploadSpeedSampler(private val fragment: TimerControlFragment) {
    suspend fun run(scope: CoroutineScope) {
        // Zero readings add no sample, so only the caller's timeout can end this loop.
        while (fragment.latencySamples.size < fragment.spanCount) {
            scope.launch(Dispatchers.Main) {
                UploadSpeedUpdate(fragment).run()
            }
            delay(500)
        }
    }
}
