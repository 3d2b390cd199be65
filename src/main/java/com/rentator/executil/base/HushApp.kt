/*
 * Sets up process-wide app state at launch: it stores the instance in a static field, loads two
 * native libraries and starts the launcher. Only in the main process does it then set up ads,
 * Facebook, MMKV storage, a device identifier, Adjust, the cloak state and a background session
 * report, and register activity and network callbacks. MMKV must be initialised before the
 * identifier and cloak steps read or write it.
 */
package com.rentator.executil.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkRequest
import cloak.CloakUtil
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.facebook.FacebookSdk
import com.google.android.gms.ads.MobileAds
import com.rentator.executil.activity.HushMainAc
import com.peach.hushproxy.vpn.R
import com.tencent.mmkv.MMKV
import config.AdsConfigurator
import dialog.AppUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import launcher.AppLauncher
import sdk.SdkInitializer
import app.tba.DeviceInfo
import app.hush.jobs.ActivityTracker
import app.hush.jobs.NetworkChangeCallback
import java.util.UUID

class HushApp : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var app: HushApp
        lateinit var mmkv: MMKV
    }

    @SuppressLint("HardwareIds")
    override fun onCreate() {
        super.onCreate()
        // Set first so that later steps, such as the package lookup in the identifier step, can
        // use app.
        app = this
        System.loadLibrary("asdfghjkl")
        System.loadLibrary("zxcvbnm")
        AppLauncher.init(this, HushMainAc::class)
        // Finds this process's name by matching its pid. If no entry matches, the name is null and
        // every step in the block below is skipped.
        val process =
            (getSystemService(ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
                ?.find { it.pid == android.os.Process.myPid() }?.processName
        // The SDKs below are only set up in the main process
        if (process == packageName) {
            AppLauncher.start()
            SdkInitializer.init(this)
            MobileAds.initialize(this)
            AdsConfigurator.getInstance().setup()
            FacebookSdk.setApplicationId(getString(R.string.facebook_app_id))
            FacebookSdk.setClientToken(getString(R.string.facebook_client_token))
            // Facebook's requests go to graph.<domain>: a setting, so runs and tests keep them here.
            FacebookSdk.setFacebookDomain(System.getProperty("hush.facebook_domain", "facebook.com"))
            FacebookSdk.sdkInitialize(this)
            MMKV.initialize(this)
            mmkv = MMKV.defaultMMKV()
            // When no distinct id exists yet, one is built from the Android id, or from a random
            // UUID when that is empty. The first-install time is appended as a decimal string, and
            // the result is stored under hush_tba_distinct_id.
            if (DeviceInfo.getDistinctId().isEmpty()) {
                val info = (if (DeviceInfo.getAndroidId().isEmpty()) {
                    UUID.randomUUID().toString()
                } else {
                    DeviceInfo.getAndroidId()
                }) + app.packageManager.getPackageInfo("com.peach.hushproxy.vpn", 0).firstInstallTime.toString()
                mmkv.encode(
                    "hush_tba_distinct_id",
                    info
                )
            }
            Adjust.addSessionCallbackParameter("customer_user_id", DeviceInfo.getDistinctId())
            val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
            // Delays the Adjust start by 5.5 seconds.
            config.setDelayStart(5.5)
            Adjust.onCreate(config)
            // Until the cloak flag is stored as finished, any earlier cloak job is cancelled
            // before a new one starts, so at most one job launched here runs.
            if (!mmkv.decodeBool("hush_cloak_finish", false)) {
                AppUtils.logDebug("hush_cloak_log", "default mode:true")
                CloakUtil.sessionState?.cancel()
                CloakUtil.sessionState = GlobalScope.launch {
                    CloakUtil.initCloak(true)
                }
            }
            else {
                AppUtils.logDebug("hush_cloak_log", "current mode:" + mmkv.decodeBool("hush_cloak_mode", true))
            }
            // Reports the session in the background. When sessionOpen returns true, sessionClst is
            // retried up to two times, 5 s apart, stopping at the first true.
            GlobalScope.launch {
                CloakUtil.logInfo { "sessionTask start application" }
                val sdkCallId = tbaSdkCallId
                val clientId =
                    mmkv.decodeString("hush_tba_client_id", "")!!
                val deviceId = DeviceInfo.getDistinctId()
                val newUser = sessionOpen(sdkCallId, clientId, deviceId)
                if (newUser) {
                    var i = 0
                    while (i < 2) {
                        i += 1
                        delay(5000)
                        if (sessionClst(sdkCallId, clientId, deviceId)) {
                            break
                        }
                    }
                }
            }
            // Activity lifecycle and network changes are tracked only in the main process.
            registerActivityLifecycleCallbacks(ActivityTracker())
            val connectivityManager = (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
            val request = NetworkRequest.Builder().build()
            connectivityManager.requestNetwork(
                request,
                NetworkChangeCallback()
            )
        }
    }
}
