/*
 * Shows a loading screen with a spinning image and a percentage counter while four ad slots load,
 * then shows the launcher ad and opens the main screen. initInfo starts everything: it logs
 * cold-start or hot-start events, starts the animator and launches loadingJob. That job runs
 * startAdLoading under a ten-second cap and then calls AdManager.showAd. Inside startAdLoading,
 * child coroutines share local counters, and the progress loop speeds up once all four loads have
 * finished and three seconds have passed. onStop cancels the job and ends the animator, so leaving
 * the screen stops the whole sequence.
 */
package com.rentator.executil.activity

import android.content.Context
import android.content.Intent
import android.animation.ObjectAnimator
import android.os.PowerManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.hush.jobs.ActivityTracker
import app.hush.jobs.FirebaseLogger
import app.tba.TbaClient
import app.ui.binding.ActivityLoadingBinding
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.rentator.executil.base.HushApp
import com.rentator.executil.entity.HushAdPosition
import com.rentator.executil.entity.HushTbaPosition
import countdown.time.PingUtil
import ad.loader.AdManager
import base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class HushLoadingAc : BaseActivity<ActivityLoadingBinding>() {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Held so onStop can cancel the loading sequence; it stays null until initInfo launches it.
     */
    var loadingJob: Job? = null
    var rotateAnimator: ObjectAnimator? = null

    override fun onStop() {
        super.onStop()
        loadingJob?.cancel()
        rotateAnimator?.end()
    }

    override fun initInfo() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // With the screen off, nothing starts: no ping, no events, no animation and no ad loading.
        if (!powerManager.isScreenOn){
            return
        }

        PingUtil.startPing()

        if (ActivityTracker.canAutoOpen ) {
            val payload = TbaClient.buildPayload(System.currentTimeMillis())
            payload.addProperty("damsel", "session_start")
            HushTbaPosition.SESSION_START.uploadData(payload, true)
            FirebaseLogger.logEvent(null, "hush_cold")

            // Only a cold start counts towards the 24-hour check.
            getInstall24H()
        }else{
            FirebaseLogger.logEvent(null, "hush_hot")
        }

        FirebaseLogger.logEvent(null, "hush_loading")  // 用户到达加载页面时触发
        FirebaseLogger.logEvent(null, "hush_enter_1")  // 用户首次进入应用或从后台回到某个页面时触发
        rotateAnimator = ObjectAnimator.ofFloat(binding.imgRotate, "rotation", 360f, 0f)
        // A freshly created animator is not running, so this branch runs on every call.
        if (rotateAnimator?.isRunning == false) {
            rotateAnimator?.duration = 1000 // 旋转一周的时间
            rotateAnimator?.repeatCount = ObjectAnimator.INFINITE
            rotateAnimator?.start()
        }
        loadingJob = lifecycleScope.launch {
                // withTimeoutOrNull waits for every child launched in startAdLoading, because they
                // belong to its scope; after 10000 ms they are cancelled and the ad is shown
                // anyway.
                withTimeoutOrNull(10000) { //毫秒
                    startAdLoading()
                }
                AdManager.showAd(HushAdPosition.LAUNCHER,
                    this@HushLoadingAc,
                    null) {
                        binding.textAdTip.visibility = View.INVISIBLE
                        // If the app went to the background, the activity is not finished here and
                        // stays open.
                        if (!ActivityTracker.wentToBackground) {
                            // finish still runs when adShowPending is true, even though the main
                            // screen is not started.
                            if(!ActivityTracker.adShowPending) {
                                startActivity(Intent(this@HushLoadingAc, HushMainAc::class.java))
                            }
                            finish()
                        }
                    }
            }
    }

    private fun getInstall24H() {
        // The first cold start stores its time; a stored value of 0 counts as not set.
        if (HushApp.mmkv.decodeLong("hush_first_loading_time") == DEFAULT_ZERO.toLong()) {
            HushApp.mmkv.encode("hush_first_loading_time", System.currentTimeMillis())
        } else if (!HushApp.mmkv.decodeBool("hush_first_loading_time_24h", false)) {
            // Example: with the first start at time T, a cold start at T plus 25 hours passes
            // 86,400,000 ms, logs once, and the flag then stops any repeat.
            if (System.currentTimeMillis() - HushApp.mmkv
                    .decodeLong("hush_first_loading_time") >= 24 * 60 * 60 * 1000
            ) {
                FirebaseLogger.logEvent(null, "hush_loading_again")
                HushApp.mmkv.encode("hush_first_loading_time_24h", true)
                val app = HushApp.app
                val logger = AppEventsLogger.newLogger(app)
                if (!CrashShieldHandler.isObjectCrashing(logger)) {
                    try {
                        logger.logEvent("loading_again")
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, logger)
                    }
                }
            }
        }
    }

    private fun CoroutineScope.startAdLoading() {
        var progress = 0
        var loadedCount = 0
        var minimumWaitDone = false

        launch {
            // In the slow phase each percent takes 100 ms, so 100 steps take about 10 s, matching
            // the timeout. The fast phase takes 10 ms per step, so from 40% the rest finishes in
            // about 0.6 s.
            while (progress < 100) {
                // Posts the text update; progress is read only when that coroutine runs.
                launch(Dispatchers.Main) {
                    binding.textProgress.text = "${progress}%"
                }

                // The loop switches to the fast phase only after all four load coroutines have
                // raised loadedCount and the 3 s minimum has passed.
                if (loadedCount == 4 && minimumWaitDone) {
                    if (HushAdPosition.LAUNCHER.hushAdCaches.isNotEmpty() && !AdManager.isLimitReached()) {
                        binding.textAdTip.visibility = View.VISIBLE
                    }
                    delay(10)
                } else {
                    delay(100)
                }
                progress += 1

            }
        }

        launch {
            val ad = AdManager.loadAd(HushAdPosition.LAUNCHER)
            ad?.join()
            loadedCount++
        }
        launch {
            val ad = AdManager.loadAd(HushAdPosition.HOME)
            ad?.join()
            loadedCount++
        }
        launch {
            val ad = AdManager.loadAd(HushAdPosition.CONNECT_VPN)
            ad?.join()
            loadedCount++
        }
        launch {
            // The page-back slot loads only on a cold start but is counted either way, so
            // loadedCount can still reach 4.
            if (ActivityTracker.canAutoOpen) {
                val ad = AdManager.loadAd(HushAdPosition.PAGE_BACK)
                ad?.join()
            }
            loadedCount++
        }
        launch {
            delay(3000)
            minimumWaitDone = true
        }
    }

    /**
     * The empty body means back does nothing on this screen.
     */
    override fun onBackPressed() {
    }

    override fun createViewBinding(): ActivityLoadingBinding {
        return ActivityLoadingBinding.inflate(layoutInflater)
    }
}
