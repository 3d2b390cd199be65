/*
 * Reads the Play install referrer, sorts its source into a one-letter place and a user mode,
 * stores both in mmkv, and reports the referrer details as an install event. connect() runs on
 * GlobalScope inside a 15-second timeout. The client lives in ReferrerSettings, so the listener,
 * the reading code and the retry path all use the same connection. Once the hush_referrer_end flag
 * is stored, no further attempt is made. If an attempt resolves false, connect() is called again
 * after five seconds until the retry counter passes three.
 */
package app.hush.jobs

import android.os.Build
import android.webkit.WebSettings
import app.tba.TbaClient
import com.android.installreferrer.api.InstallReferrerClient
import com.google.gson.JsonObject
import com.rentator.executil.base.HushApp
import com.rentator.executil.entity.HushTbaPosition
import dialog.AppUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

object HushReferrer {


    fun connect() {
        GlobalScope.launch {
            withTimeout(15_000) {

                // Suspends until InstallReferrerListener resumes cont. If startConnection throws,
                // the client is closed at once and the attempt resolves false.
                val done = suspendCancellableCoroutine<Boolean> { cont ->
                    ReferrerSettings.referrer = InstallReferrerClient.newBuilder(HushApp.app).build()

                    try {
                        ReferrerSettings.referrer.startConnection(
                            InstallReferrerListener(
                                cont
                            )
                        )
                    } catch (e: Exception) {
                        ReferrerSettings.referrer.endConnection()
                        cont.resume(false) {}
                    }
                }
                // The end flag is written before any reading or upload, so an exception later in
                // this block still makes the check after the timeout skip retries.
                if (done) {
                    HushApp.mmkv.putBoolean("hush_referrer_end", true)
                    val response = ReferrerSettings.referrer.installReferrer
                    val referrerInfo = response.installReferrer
                    AppUtils.logDebug("hush_referrer_log", "referrer info：${referrerInfo}")

                    // Tests run top to bottom and the first match wins, so a referrer holding both
                    // gclid and organic yields a. One containing not%20set is caught before the
                    // literal not set test and also gives a rather than h. Paid-looking sources
                    // set user mode true, while bytedance, organic and unmatched ones set it
                    // false.
                    val place = when {

                        response.installReferrer.contains("gclid") -> {
                            ReferrerSettings.setUserMode(true)
                            "a"
                        }
                        response.installReferrer.contains("not%20set") -> {
                            ReferrerSettings.setUserMode(true)
                            "a"
                        }
                        response.installReferrer.contains("youtubeads") -> {
                            ReferrerSettings.setUserMode(true)
                            "a"
                        }
                        response.installReferrer.contains("fb4a") -> {
                            ReferrerSettings.setUserMode(true)
                            "b"
                        }
                        response.installReferrer.contains("adjust") -> {
                            ReferrerSettings.setUserMode(true)
                            "g"
                        }
                        response.installReferrer.contains("not set") -> {
                            ReferrerSettings.setUserMode(true)
                            "h"
                        }
                        response.installReferrer.contains("bytedance") -> {
                            ReferrerSettings.setUserMode(false)
                            "c"
                        }
                        response.installReferrer.contains("organic") -> {
                            ReferrerSettings.setUserMode(false)
                            "d"
                        }
                        else -> {
                            ReferrerSettings.setUserMode(false)
                            // An empty referrer gives f; any other unmatched text, such as
                            // utm_source=example, gives e.
                            if (response.installReferrer.isEmpty()) "f" else "e"
                        }
                    }

                    AppUtils.logDebug("hush_referrer_log", "referrer mode:" + HushApp.mmkv.getBoolean("hush_referrer_user_mode", false))
                    HushApp.mmkv.putString("hush_referrer_place", place)
                    //上报安装来源
                    val details = ReferrerSettings.referrer.installReferrer
                    // Starts from TbaClient's common payload for the current time, then nests the
                    // install block under johannes before the INSTALL upload.
                    val data = TbaClient.buildPayload(System.currentTimeMillis())
                    val install = JsonObject()
                    install.addProperty("raffia", "build/" + Build.ID)
                    install.addProperty("sal", details.installReferrer)
                    install.addProperty("art", details.installVersion)
                    install.addProperty("alvin", WebSettings.getDefaultUserAgent(HushApp.app))
                    // The !! throws if getString yields null.
                    install.addProperty("boggle", HushApp.mmkv.getString("hush_google_limit", "")!!)
                    install.addProperty("trash", details.referrerClickTimestampSeconds)
                    install.addProperty("clown", details.installBeginTimestampSeconds)
                    install.addProperty("downside", details.referrerClickTimestampServerSeconds)
                    install.addProperty("nocturne", details.installBeginTimestampServerSeconds)
                    install.addProperty(
                        "rubdown",
                        HushApp.app.packageManager.getPackageInfo("com.peach.hushproxy.vpn", 0).firstInstallTime
                    )
                    install.addProperty(
                        "hippie",
                        HushApp.app.packageManager.getPackageInfo("com.peach.hushproxy.vpn", 0).lastUpdateTime
                    )
                    data.add("johannes", install)
                    HushTbaPosition.INSTALL.uploadData(data, true)

                    FirebaseLogger.logStringEvent("hush_place", place)
                    // The connection is released only after the upload and the Firebase event have
                    // been issued.
                    ReferrerSettings.referrer.endConnection()
                }
            }

            // A success from this attempt or any earlier one ends the job here without retrying.
            if (HushApp.mmkv.getBoolean("hush_referrer_end", false)) {
                return@launch
            }
            // connect() launches a fresh coroutine and returns, so retries do not nest on the call
            // stack.
            delay(5000)

            // Retry a few times before giving up on the referrer
            if (ReferrerSettings.retryCount <= 3) {
                // The counter is checked before it is incremented, so if it starts at zero, four
                // more attempts follow the first.
                ReferrerSettings.retryCount++
                connect()

            } else {
                // After the last retry, the shared client from the final attempt is closed.
                ReferrerSettings.referrer.endConnection()
            }
        }
    }

}
