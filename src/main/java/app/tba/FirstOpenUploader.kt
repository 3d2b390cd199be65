/*
 * Sends a first_open event repeatedly. Each payload is built by TbaClient.buildPayload and tagged
 * with damsel set to first_open.
 */
package app.tba

import com.rentator.executil.entity.HushTbaPosition
import kotlinx.coroutines.delay

object FirstOpenUploader {
    /**
     * Each block call resets this to zero, and it goes up by one after each send and its delay.
     */
    private var uploadCount = 0

    // Sends the first_open event six times, ten seconds apart
    suspend fun block() {
        uploadCount = 0
        while (uploadCount < 6) {
            val firstOpen = HushTbaPosition.FIRST_OPEN
            val time = System.currentTimeMillis()
            val data = TbaClient.buildPayload(time)
            data.addProperty("damsel", "first_open")
            firstOpen.uploadData(data, true)
            delay(10000L)
            uploadCount++
        }
    }
}
