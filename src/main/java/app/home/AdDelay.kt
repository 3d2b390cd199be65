/*
 * Suspends the calling coroutine for three seconds, then returns.
 */
package app.home

import kotlinx.coroutines.delay

class AdDelay {
    suspend fun run() {
        delay(3000)
    }
}
