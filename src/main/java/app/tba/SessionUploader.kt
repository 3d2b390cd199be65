package app.tba

import com.google.gson.JsonObject
import com.rentator.executil.entity.HushTbaPosition
import kotlinx.coroutines.delay

object SessionUploader {

    // Sends a session event every thirty seconds for as long as the coroutine runs
    suspend fun uploadSession() {
        // This never returns on its own. Only cancellation of the calling coroutine, which delay
        // observes, ends the loop.
        while (true) {
            val session = HushTbaPosition.SESSION
            val data = TbaClient.buildPayload(System.currentTimeMillis())
            val sootDetail = JsonObject()
            data.add("soot", sootDetail)
            session.uploadData(data, true)
            delay(30000L)
        }
    }
}
