/*
 * Builds the JSON telemetry payload that the uploaders send, and posts payload strings over
 * OkHttp. buildPayload groups values into the nested objects carlsbad, admiral, brainy, jewett and
 * ardent. It reads stored identifiers through DeviceInfo and HushApp.mmkv, and it reads live state
 * from system services. post sends a string as a JSON POST to the hush.tba_url system property, or
 * a fixed default URL, and reports the outcome to the caller's Callback.
 */
package app.tba

import app.hush.jobs.FirebaseLogger
import dialog.AppUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonObject
import com.rentator.executil.base.HushApp
import okhttp3.Callback
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import java.util.Calendar
import java.util.Locale
import java.util.UUID

object TbaClient
{
    @JvmStatic
    fun buildPayload(now: Long): JsonObject
    {
        val root = JsonObject()

        val carlsbad = JsonObject()
        carlsbad.addProperty("hush_user", FirebaseLogger.getUserCountry())
        carlsbad.addProperty("hush_place", HushApp.mmkv.decodeString("hush_referrer_place", "")!!)
        root.add("carlsbad", carlsbad)

        val admiral = JsonObject()
        admiral.addProperty("dahomey", HushApp.app.packageName)
        admiral.addProperty("cascade", "tva")

        val windowManager = HushApp.app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Screen size in pixels as width*height, for example 1080*2400.
        admiral.addProperty("far", metrics.widthPixels.toString() + "*" + metrics.heightPixels.toString())

        val brand = Build.BRAND
        admiral.addProperty("coulomb", brand)
        admiral.addProperty("zachary", Locale.getDefault().country)
        // A new random UUID is made for each payload, so no two calls share this value.
        admiral.addProperty("quantile", UUID.randomUUID().toString())
        admiral.addProperty("certain", DeviceInfo.getCurrentAddress())
        root.add("admiral", admiral)

        val brainy = JsonObject()
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val bins = HushApp.app.registerReceiver(null, ifilter)
        // Passing a null receiver returns the current sticky battery broadcast without registering
        // anything. A missing intent or extra gives -1.
        val level = bins?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = bins?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // The level divided by the scale, as a percentage. For example, 45/100 gives 45.0. When
        // both values are -1, the result is 100.0.
        val batteryPct = (level.toFloat() / scale) * 100
        brainy.addProperty("poetic", batteryPct.toDouble())
        root.add("brainy", brainy)

        val jewett = JsonObject()
        jewett.addProperty("mesh", DeviceInfo.getAndroidId())
        jewett.addProperty("hank", DeviceInfo.getGoogleId())
        jewett.addProperty("infernal", android.os.Build.MODEL)
        jewett.addProperty("fell", android.os.Build.VERSION.RELEASE)
        jewett.addProperty("murmur", Build.CPU_ABI2)
        root.add("jewett", jewett)

        val ardent = JsonObject()
        ardent.addProperty("moldavia", brand)
        ardent.addProperty("ratify", DeviceInfo.getDistinctId())
        ardent.addProperty("your", "2.2.1")
        // The language and country joined by an underscore, for example en_US.
        ardent.addProperty("consul", Locale.getDefault()!!.getLanguage() + "_" + Locale.getDefault()!!.getCountry())
        ardent.addProperty("toll", now)
        // The standard-time UTC offset in whole hours, without daylight saving. For example,
        // 19800000 ms becomes 5 through integer division.
        ardent.addProperty("dummy", Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 3600000)
        ardent.addProperty("soapsud", DeviceInfo.getSimOperator2())
        root.add("ardent", ardent)

        return root
    }

    fun post(name:String, content: String, callback: Callback)
    {
        AppUtils.logDebug("hush_tba_log", "${name} post content:${content}");

        // If the media type can't be parsed, the body is sent with no content type instead of
        // failing.
        val mediaType = try {
            "application/json;charset=utf-8".toMediaTypeOrNull()
        } catch (e: IllegalArgumentException) {
            null
        }

        val request = Request
            .Builder()
            .url(System.getProperty("hush.tba_url", "https://purloin.example/gneiss/marion/latrobe"))
            .method("POST", content.toRequestBody(mediaType))
            .build()

        // A new client is built on every call. It logs full request and response bodies through
        // ContentInterceptor.
        val okclient = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor(ContentInterceptor())
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        okclient.interceptors().add(interceptor)
        // The call is queued through the Firebase Performance wrapper, so post returns before any
        // response and the callback runs later.
        FirebasePerfOkHttpClient.enqueue(okclient.build().newCall(request), callback)
    }
}
