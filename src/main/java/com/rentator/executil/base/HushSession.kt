/*
 * Builds session reports on the TbaClient payload, posts them, and suspends until the HTTP call
 * ends. Both public calls go through reportSession, which turns OkHttp's callback into a Boolean.
 * Only sessionClst writes state back, to HushApp.mmkv.
 */
package com.rentator.executil.base

import app.tba.TbaClient
import com.google.gson.JsonObject
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.resume

// The session reports HushApp sends at start-up. Each start has its own call id; a client with no
// stored hush_tba_client_id is a new user, and keeps that id once its session_clst report is taken.

private val callId: String = UUID.randomUUID().toString()

/**
 * Returns the same value on every read in this process, because callId is fixed when the file's
 * top-level values are initialized.
 */
val HushApp.tbaSdkCallId: String
    get() = callId

// Reports the session open; true for a new user.
suspend fun HushApp.sessionOpen(sdkCallId: String, clientId: String, deviceId: String): Boolean {
    reportSession("session_open", sdkCallId, clientId, deviceId)
    // New-user status comes from the empty clientId alone; the report's outcome is ignored.
    return clientId.isEmpty()
}

// Reports a new user's session; true once the collector has taken it.
suspend fun HushApp.sessionClst(sdkCallId: String, clientId: String, deviceId: String): Boolean {
    val done = reportSession("session_clst", sdkCallId, clientId, deviceId)
    if (done) {
        // Example: on a first start with an empty clientId and call id A, a 200 reply stores A as
        // hush_tba_client_id.
        HushApp.mmkv.encode("hush_tba_client_id", sdkCallId)
    }
    return done
}

private suspend fun reportSession(event: String, sdkCallId: String, clientId: String, deviceId: String): Boolean {
    val data = TbaClient.buildPayload(System.currentTimeMillis())
    data.addProperty("damsel", event)
    val params = JsonObject()
    params.addProperty("call_id", sdkCallId)
    params.addProperty("client_id", clientId)
    params.addProperty("device_id", deviceId)
    // The params nest under a key equal to the event name, the same string written to the damsel
    // field.
    data.add(event, params)
    // Exactly one callback fires per call and resumes once; a network failure and any non-200
    // status both yield false.
    return suspendCancellableCoroutine { cont ->
        TbaClient.post(event, data.toString(), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cont.resume(false)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is never read, so the response is closed at once; its code is still
                // readable after close.
                response.close()
                cont.resume(response.code == 200)
            }
        })
    }
}
