/*
 * Decides whether ads for each HushAdPosition may load or show, loads them from a remotely
 * configured list, presents them, and keeps a running ad-revenue total. loadAd refreshes the
 * shared config from Firebase Remote Config, falling back to a bundled Base64 payload. It then
 * checks canShowAd and isLimitReached and launches loadAds on GlobalScope, which tries the
 * position's entries in descending adLevel order and adds the first successful HushAdCache to the
 * position's cache list. showAd later takes one cache from the position, attaches its callbacks
 * and paid-event handlers, and presents it. Click, show and revenue counters live in HushApp.mmkv
 * and are read by isLimitReached and trackAdRevenue.
 */
package ad.loader

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.cx
import com.google.android.gms.internal.ads.d60
import com.google.android.gms.internal.ads.yz
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.rentator.executil.base.HushApp
import com.rentator.executil.entity.HushAdCache
import com.rentator.executil.entity.HushAdListConfig
import com.rentator.executil.entity.HushAdPosition
import com.rentator.executil.entity.HushAdmob
import com.peach.hushproxy.vpn.R

import app.hush.jobs.FirebaseLogger
import app.tba.DeviceInfo
import listener.OnPaidEventHandler
import dialog.AppUtils

import j5.b3_2
import j5.c3_2
import j5.g0_2
import j5.t3_2

import java.math.BigDecimal
import java.nio.charset.Charset
import java.util.Currency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object AdManager {

    /**
     * Shared parsed ad configuration, null until loadAd first runs. isLimitReached treats null as
     * over the limit, so showAd refuses every ad until loadAd has run once.
     */
    var config: HushAdListConfig? = null

    /**
     * AdRevenue total 0.01 report facebook
     */
    @JvmStatic
    fun trackAdRevenue(value: c5.h_2, adPosition: HushAdPosition) {
        // Divides the c field by one million; e.g. a c of 15000 gives 0.015.
        val adValue = value.c.toDouble() / 1000000
        AppUtils.logDebug("hush_admob_log", "${adPosition.positionName} ad value:$adValue")
        // The running total is kept in mmkv under hush_ad_revenue, where a missing key reads as
        // 0.0; e.g. 0.007 stored plus 0.004 gives 0.011, which crosses the threshold below.
        val total = HushApp.mmkv.decodeDouble("hush_ad_revenue") + adValue
        val newTotal: Double
        // The total is reported to Facebook and Firebase only once it reaches 0.01, and the stored
        // total then resets to 0, so small values batch up. Below the threshold the sum is stored
        // back without being reported.
        if (total >= 0.01) {
            AppUtils.logDebug("hush_admob_log", "ad values total:${total}，over 0.01 to upload facebook")
            val app = HushApp.app
            val eventsLogger = AppEventsLogger.newLogger(app)
            val amount = BigDecimal(total)
            val currencyCode = value.b
            // The b field is used as the ISO currency code; Currency.getInstance throws on an
            // unknown code, which ends the method before the total is saved.
            val currency = Currency.getInstance(currencyCode)
            // report the revenue total as a purchase to Facebook
            if (!CrashShieldHandler.isObjectCrashing(eventsLogger)) {
                // CrashShieldHandler skips the call if the logger is already flagged as crashing
                // and hands any throwable back to the handler, so an SDK error here does not stop
                // the Firebase event below from being sent.
                try {
                    if (!CrashShieldHandler.isObjectCrashing(eventsLogger)) {
                        try {
                            eventsLogger.logPurchase(amount, currency)
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, eventsLogger)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, eventsLogger)
                }
            }
            val bundle = Bundle()
            bundle.putDouble("value", total)
            bundle.putString("currency", currencyCode)
            // Firebase receives the same total and currency code as the Facebook purchase.
            FirebaseLogger.logEvent(bundle, "Total_Ads_Revenue_001")
            newTotal = 0.0
        } else {
            AppUtils.logDebug("hush_admob_log", "ad values total:${total}")
            newTotal = HushApp.mmkv.decodeDouble("hush_ad_revenue") + adValue
        }
        // Persists either 0.0 after a report or the new sum, and the next call adds to it.
        addRevenue(newTotal)
    }

    @JvmStatic
    fun canShowAd(position: HushAdPosition, isLoad: Boolean): Boolean {
        // The age check comes first, so after three days from first open no position loads or
        // shows, whatever the rules below say.
        if (AppUtils.isFirstOpenMoreThanThreeDays()) {
            AppUtils.logDebug("hush_admob_log", "over 72h,limit ad load and show")
            return false
        }
        // Within that window, LAUNCHER and RESULT_VPN pass for both loading and showing.
        if (position == HushAdPosition.LAUNCHER || position == HushAdPosition.RESULT_VPN) {
            return true
        } else {
            // The ADD_TIME exception depends on direction: loading matches the enum constant,
            // while showing matches a positionName of ADD_TIME_30, so whether a show passes
            // depends on the name the position carries.
            if (isLoad) {
                if (position == HushAdPosition.ADD_TIME) {
                    return true
                }
            } else {
                if (position.positionName == "ADD_TIME_30") {
                    return true
                }
            }
            // Every other case needs both mmkv flags. hush_referrer_user_mode defaults to false
            // and hush_cloak_mode to true, so with neither key set the answer is false until the
            // referrer flag is stored as true.
            val isShow = HushApp.mmkv.getBoolean("hush_referrer_user_mode", false)
            return isShow && HushApp.mmkv.getBoolean("hush_cloak_mode", true)
        }
    }

    @JvmStatic
    fun loadAd(position: HushAdPosition): Job? {
        // The config is re-read and replaced on every call, and runCatching turns any thrown
        // exception into an empty HushAdListConfig.
        runCatching {
            val gson = Gson()
            // An empty remote value falls back to the bundled text. The remote value is
            // Base64-decoded too, so it has to be Base64 rather than raw JSON.
            var json = FirebaseRemoteConfig.getInstance().getString("hush_ads")
            if (TextUtils.isEmpty(json)) {
                json =
                    "ewogICAgImNsaWNrQWQiOiAxMCwKICAgICJzaG93QWQiOiAzMCwKICAgICJjbGlja05hdGl2ZSI6ZmFsc2UsCiAgICAibGF1bmNoZXJBZCI6IFsKICAgICAgICB7CiAgICAgICAgICAgICJhZFVuaXQiOiAiY2EtYXBwLXB1Yi00MzIwMzAyNTc4OTg0Mzk2LzQ5NDczMzMwMTUiLAogICAgICAgICAgICAiYWRUeXBlIjoib3BlbiIsCiAgICAgICAgICAgICJhZExldmVsIjogMQogICAgICAgIH0KICAgIF0sCiJob21lQWQiOiBbCiAgICAgICAgewogICAgICAgICAgICAiYWRVbml0IjogImNhLWFwcC1wdWItNDMyMDMwMjU3ODk4NDM5Ni85NjE3NTI2NTY2IiwKICAgICAgICAgICAgImFkVHlwZSI6Im5hdGl2ZSIsCiAgICAgICAgICAgICJhZExldmVsIjogMQogICAgICAgIH0KICAgIF0sCiJjb25uZWN0QWQiOiBbCiAgICAgICAgewogICAgICAgICAgICAiYWRVbml0IjogImNhLWFwcC1wdWItNDMyMDMwMjU3ODk4NDM5Ni8xOTMwNjA4MjMyIiwKICAgICAgICAgICAgImFkVHlwZSI6ImludGVycyIsCiAgICAgICAgICAgICJhZExldmVsIjogMQogICAgICAgIH0KICAgIF0sCiJyZXN1bHRBZCI6IFsKICAgICAgICB7CiAgICAgICAgICAgICJhZFVuaXQiOiAiY2EtYXBwLXB1Yi00MzIwMzAyNTc4OTg0Mzk2Lzc3MjE4MTMzNTUiLAogICAgICAgICAgICAiYWRUeXBlIjoibmF0aXZlIiwKICAgICAgICAgICAgImFkTGV2ZWwiOiAxCiAgICAgICAgfQogICAgXSwKImFkZFRpbWVBZCI6IFsKICAgICAgICB7CiAgICAgICAgICAgICJhZFVuaXQiOiAiY2EtYXBwLXB1Yi00MzIwMzAyNTc4OTg0Mzk2LzMzMTUzNTA4MjMiLAogICAgICAgICAgICAiYWRUeXBlIjoiaW50ZXJzIiwKICAgICAgICAgICAgImFkTGV2ZWwiOiAxCiAgICAgICAgfQogICAgXSwKInBhZ2VCYWNrQWQiOiBbCiAgICAgICAgewogICAgICAgICAgICAiYWRVbml0IjogImNhLWFwcC1wdWItNDMyMDMwMjU3ODk4NDM5Ni80NjI4NDMyNDkwIiwKICAgICAgICAgICAgImFkVHlwZSI6ImludGVycyIsCiAgICAgICAgICAgICJhZExldmVsIjogMQogICAgICAgIH0KICAgIF0KfQ=="
            }
            var decoded = ""
            try {
                val bytes = json.toByteArray(Charset.forName("UTF-8"))
                decoded = String(Base64.decode(bytes, Base64.DEFAULT), Charsets.UTF_8)
            } catch (e: Exception) {
                // undecodable data leaves the json empty
            }
            config = gson.fromJson(decoded, HushAdListConfig::class.java)
        }.onFailure {
            config = HushAdListConfig()
        }
        // The job and caches are read first, and the checks run in this order: permission, limits,
        // an active job (which is reused), an existing cache (no reload), then the configured
        // list.
        val job: Job? = position.getJob()
        val adCaches = position.getAllCaches()
        if (!canShowAd(position, true)) {
            return null
        }
        if (isLimitReached()) {
            return null
        }
        // Returning the running job lets repeated callers share one load instead of starting a
        // parallel one.
        if (job != null && job.isActive) {
            return job
        }

        // An existing cache returns null, not a job, so callers cannot tell this case apart from a
        // refusal.
        if (adCaches.isNotEmpty()) {
            AppUtils.logDebug("hush_admob_log", "${position.name} have cache,no load")
            return null
        }

        val adList = when (position) {
            HushAdPosition.LAUNCHER -> config?.getLauncherAd()
            HushAdPosition.HOME -> config?.getHomeAd()
            HushAdPosition.RESULT_VPN -> config?.getResultAd()
            HushAdPosition.CONNECT_VPN -> config?.getConnectAd()
            HushAdPosition.ADD_TIME -> config?.getAddTimeAd()
            HushAdPosition.PAGE_BACK -> config?.getPageBackAd()
        }

        // A position with no list in the config loads nothing.
        if (adList == null) {
            return null
        }

        return if (adList.isNotEmpty()) {
            // Sort by adLevel in descending order
            val sortedAdList = adList.sortedByDescending { it.getAdLevel() }

            // The configured list is reordered in place, so the shared config keeps the descending
            // order; e.g. adLevels 1, 3, 2 become 3, 2, 1, and loadAds tries the level-3 unit
            // first.
            adList.clear()
            adList.addAll(sortedAdList)

            val job = GlobalScope.launch {
                loadAds(adList, position, adCaches)
            }
            // Storing the job on the position lets the active-job check above find it on the next
            // call.
            position.setJob(job)
            job
        } else {
            AppUtils.logDebug("hush_admob_log", "${position.name} no ads config")
            null
        }
    }

    @JvmStatic
    fun showAd(
        position: HushAdPosition?,
        activity: AppCompatActivity,
        containerHome: FrameLayout?,
        onFinish: () -> Unit
    ) {
        // onFinish is invoked on these gate exits so callers that wait on it can go on when
        // nothing is shown.
        if (position == null) {
            onFinish()
            return
        }

        // Failing either permission or limits also clears any ad view already in the container.
        if (!canShowAd(position, false)) {
            containerHome?.removeAllViews()
            onFinish()
            return
        }
        if (isLimitReached()) {
            containerHome?.removeAllViews()
            onFinish()
            return
        }
        // A non-resumed activity gets onFinish but leaves the container untouched, unlike the two
        // gates above.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            onFinish()
            return
        }
        when (position) {
            HushAdPosition.LAUNCHER -> {
                val hushAdCache: HushAdCache? = position.getOneCache()
                val ad: Any? = hushAdCache?.ad
                // Only a cached e5.a_2 is used here; anything else, including no cache, ends at
                // onFinish. Both handlers are attached and position.start() runs before
                // e(activity) is called.
                if (ad is e5.a_2) {
                    ad.c(
                        PreloadAdCallback(
                            position,
                            hushAdCache,
                            onFinish
                        )
                    )
                    ad.d(
                        AdapterPaidEventHandler(
                            position,
                            hushAdCache,
                            ad
                        )
                    )
                    position.start()
                    ad.e(activity)
                } else {
                    onFinish()
                }
            }

            HushAdPosition.HOME, HushAdPosition.RESULT_VPN -> {
                val lastShowTime =
                    position.getLastShowTime()[position.positionName]
                // Native ads on HOME and RESULT_VPN are throttled per positionName to one per 12
                // seconds; e.g. a last show 5000 ms ago returns here without calling onFinish and
                // keeps the current view.
                if (lastShowTime != null && System.currentTimeMillis() - lastShowTime <= 12 * 1000) {
                    AppUtils.logDebug("hush_admob_log", "${position.positionName} 12s no show native ad")
                    return
                }
                // A missing cache or an ad that is not r5.c_2 also returns without calling
                // onFinish.
                val hushAdCache: HushAdCache = position.getOneCache() ?: return
                val ad = hushAdCache.ad
                if (ad !is r5.c_2) {
                    return
                }
                ad.f(
                    PaidEventHandler(
                        position,
                        hushAdCache,
                        ad
                    )
                )
                // The old native view is removed only after a usable ad is in hand.
                containerHome?.removeAllViews()
                val adView = activity.layoutInflater.inflate(R.layout.hush_view_ad, null)
                val nativeAdView = adView as NativeAdView
                // config is non-null here because isLimitReached passed above. Its clickNativeAd
                // flag decides whether the icon, headline and body views are enabled.
                config?.let { adConfig ->
                    val adTitle = nativeAdView.findViewById<TextView>(R.id.ad_title)
                    nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_action)
                    nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_content)
                    nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_icon)
                    // An asset the ad lacks makes its view INVISIBLE rather than GONE, so the
                    // layout keeps its space. The call-to-action view is never disabled by
                    // clickNativeAd.
                    ad.b()?.let {
                        nativeAdView.callToActionView?.visibility = View.VISIBLE
                        (nativeAdView.callToActionView as TextView).text = it
                    } ?: run {
                        nativeAdView.callToActionView?.visibility = View.INVISIBLE
                    }
                    ad.d()?.let {
                        nativeAdView.iconView!!.isEnabled = adConfig.getClickNativeAd()
                        (nativeAdView.iconView as ImageView).setImageDrawable(ad.d()?.b)
                        (nativeAdView.iconView as ImageView).visibility = View.VISIBLE
                    } ?: run {
                        nativeAdView.iconView?.visibility = View.INVISIBLE
                    }
                    ad.c()?.let {
                        adTitle!!.text = ad.c()
                        nativeAdView.headlineView = adTitle
                        nativeAdView.headlineView!!.isEnabled = adConfig.getClickNativeAd()
                    }
                    ad.a()?.let {
                        nativeAdView.bodyView!!.isEnabled = adConfig.getClickNativeAd()
                        nativeAdView.bodyView?.visibility = View.VISIBLE
                        (nativeAdView.bodyView as TextView).text = ad.a()
                    } ?: run {
                        nativeAdView.bodyView?.visibility = View.INVISIBLE
                    }
                    // setNativeAd is called only after all asset views have been registered on the
                    // NativeAdView.
                    nativeAdView.setNativeAd(ad)
                }
                // start, addView, show and preLoad run in that order, and preLoad receives the
                // cache that was just displayed.
                position.start()
                containerHome?.addView(nativeAdView)
                position.show()
                position.preLoad(hushAdCache)
            }

            HushAdPosition.CONNECT_VPN,
            HushAdPosition.ADD_TIME,
            HushAdPosition.PAGE_BACK -> {
                val hushAdCache: HushAdCache? = position.getOneCache()
                val ad = hushAdCache?.ad
                // CONNECT_VPN, ADD_TIME and PAGE_BACK follow the LAUNCHER pattern with an n5.a_2:
                // ShowAdCallback carries onFinish, any other cache content ends at onFinish, and
                // start() runs before f(activity).
                if (ad is n5.a_2) {
                    ad.c(
                        ShowAdCallback(
                            position,
                            hushAdCache,
                            onFinish
                        )
                    )
                    ad.e(
                        OnPaidEventHandler(
                            position,
                            hushAdCache,
                            ad
                        )
                    )
                    position.start()
                    ad.f(activity)
                } else {
                    onFinish()
                }
            }
        }
    }

    @JvmStatic
    fun isLimitReached(): Boolean {
        // A null config counts as reached, so nothing loads or shows until a config exists.
        val config = config ?: return true
        // Both caps are inclusive; e.g. with a clickAd of 10, a stored click count of 10 blocks
        // further loads and shows.
        if (getClickCount() >= config.getClickAd()) {
            AppUtils.logDebug("hush_admob_log", "ad all click count ${getClickCount()},limit show or load")
            return true
        }
        if (getShowCount() >= config.getShowAd()) {
            AppUtils.logDebug("hush_admob_log", "ad all show count  ${getShowCount()},limit show or load")
            return true
        }
        return false
    }

    @JvmStatic
    fun getClickCount(): Int {
        // MMKV returns 0 for an absent key, so a fresh install starts with no clicks or shows
        // counted.
        return HushApp.mmkv.decodeInt("hush_ad_click")
    }

    @JvmStatic
    fun getShowCount(): Int {
        return HushApp.mmkv.decodeInt("hush_ad_show")
    }

    private suspend fun loadAds(
        adList: ArrayList<HushAdmob>,
        position: HushAdPosition,
        adCaches: ArrayList<HushAdCache>
    ) {
        // Units are tried in list order, and the loop stops at the first success, so at most one
        // cache is added per call. If every unit fails, nothing is added.
        for (adIndex in adList.indices) {
            val ad = adList[adIndex]
            // Each unit gets DeviceInfo.getServerAddress() through setBluish before it loads.
            ad.setBluish(DeviceInfo.getServerAddress())
            AppUtils.logDebug("hush_admob_log", "${position.name} load ${ad.getAdUnit()}")
            // Each branch suspends this coroutine until a loader resumes the continuation with a
            // HushAdCache or null. Open and inters loaders run on the main dispatcher, and an
            // unknown adType yields null, which counts as a failure.
            val hushAdCache = when (ad.getAdType()) {
                "open" -> suspendCancellableCoroutine<HushAdCache?> { continuation ->
                    GlobalScope.launch(Dispatchers.Main) {
                        (OpenAdLoader(ad, continuation, null) as suspend CoroutineScope.() -> Unit)(this)
                    }
                }
                "inters" -> suspendCancellableCoroutine<HushAdCache?> { continuation ->
                    GlobalScope.launch(Dispatchers.Main) {
                        (IntersAdLoader(ad, continuation, null) as suspend CoroutineScope.() -> Unit)(this)
                    }
                }
                "native" -> suspendCancellableCoroutine<HushAdCache?> { continuation ->
                    val context: Context = HushApp.app
                    val adUnitId: String = ad.getAdUnit()
                    // The native path builds its loader inline, registers NativeAdLoadCallback and
                    // AdClickCloseCallback with the continuation, and then sends a request. A
                    // RemoteException while registering is passed to d60.g and setup goes on.
                    val loaderClient =
                        j5.j_2(j5.p_2.f.b, context, adUnitId, cx()).d(context, false) as g0_2

                    val loadCallback = NativeAdLoadCallback(continuation, ad)
                    try {
                        loaderClient.T2(yz(loadCallback))
                    } catch (e: RemoteException) {
                        d60.g(5)
                    }
                    val adListener = AdClickCloseCallback(
                        continuation,
                        ad,
                        position
                    )
                    try {
                        loaderClient.B4(t3_2(adListener))
                    } catch (e: RemoteException) {
                        d60.g(5)
                    }

                    var adLoader: c5.e_2
                    try {
                        adLoader = c5.e_2(
                            context,
                            loaderClient.c()
                        )
                    } catch (e: RemoteException) {
                        // If the client cannot be obtained, a c3_2 wrapped in b3_2 takes its
                        // place, so a loader still exists and the request is still made.
                        d60.g(6)
                        val fallbackClient = c3_2()
                        adLoader = c5.e_2(context, b3_2(fallbackClient))
                    }
                    val requestBuilder = c5.f_2.a_2()
                    val request = c5.f_2(requestBuilder)
                    adLoader.a(request)
                }
                else -> null
            }
            // Success needs a non-null cache whose status is true and whose ad is non-null.
            if (hushAdCache != null && hushAdCache.status && hushAdCache.ad != null) {
                AppUtils.logDebug("hush_admob_log", "${position.name} ${ad.getAdUnit()} ad load success")
                adCaches.add(hushAdCache)
                break
            } else {
                AppUtils.logDebug("hush_admob_log", "${position.name} ${ad.getAdUnit()} ad load fail")
            }
        }
        AppUtils.logDebug("hush_admob_log", "${position.name} ads load end")
    }

    @JvmStatic
    fun addRevenue(adRevenue: Double) {
        // Overwrites the stored value rather than adding to it, so callers must pass the full new
        // total.
        HushApp.mmkv.encode("hush_ad_revenue", adRevenue)
    }
}
