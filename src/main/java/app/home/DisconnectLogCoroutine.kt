/*
 * Runs the disconnect progress loop for at most four seconds, then logs an event with the
 * milliseconds since connecting and flushes the logs.
 */
package app.home

import android.os.Bundle
import app.hush.jobs.FirebaseLogger
import countdown.time.HushServerManager
import logging.LogFlusher
import kotlinx.coroutines.withTimeoutOrNull

class DisconnectLogCoroutine(private val fragment: HomeFragment) {
    suspend fun run() {
        // If the loop has not reached 100 by 4000 ms, it is cancelled and logging still runs.
        withTimeoutOrNull(4000) {
            DisconnectRetryLoop(fragment).run(this)
        }
        val bundle = Bundle().apply {
            putString("rot", (System.currentTimeMillis() - HushServerManager.connectedAt).toString())
        }
        FirebaseLogger.logEvent(bundle, "hush_disLink")
        LogFlusher.flush()
    }
}
