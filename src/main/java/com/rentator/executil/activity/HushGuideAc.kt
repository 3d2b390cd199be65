/*
 * Shows a guide screen that the back button cannot leave, with its skip control locked during a
 * five-second countdown. The countdown starts on the first onResume and is kept in countdownJob,
 * so later resumes do not restart it; onDestroy cancels it. Clicks on each button are handled by
 * separate listener classes, and results from launched activities go to GuideResultCallback.
 */
package com.rentator.executil.activity

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.hush.jobs.FirebaseLogger
import app.clicklistener.GuideClickListener
import app.clicklistener.GuideMarketClickListener
import app.clicklistener.GuideVpnClickListener
import app.clicklistener.GuideVpnPrepareClickListener
import app.result.GuideResultCallback
import app.ui.base.BaseBindingActivity
import app.ui.binding.ActivityGuideBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HushGuideAc : BaseBindingActivity<ActivityGuideBinding>() {
    @JvmField
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GuideResultCallback(this))
    override fun onDestroy() {
        super.onDestroy()
        countdownJob?.cancel(null)
    }

    override fun onBackPressed() {
        // Do nothing - blocking back pressed event
    }

    /**
     * Null until the first onResume; it is never reset to null, so the countdown runs at most once
     * per activity instance.
     */
    var countdownJob: Job? = null
    override fun onResume() {
        super.onResume()
        if (countdownJob == null) {
            countdownJob = lifecycleScope.launch {
                // The label shows skip(5s) down to skip(1s) about a second apart, then the control
                // is re-enabled with plain skip text after roughly five seconds.
                var remaining = 5
                while (remaining > 0) {
                    launch(Dispatchers.Main) {
                        // Update UI
                        requireBinding().textSkip.text = "skip(${remaining}s)"
                        requireBinding().textSkip.isEnabled = false
                    }
                    delay(1000L)
                    remaining--
                }
                launch(Dispatchers.Main) {
                    requireBinding().textSkip.isEnabled = true
                    requireBinding().textSkip.text = "skip"
                }
            }
        }
    }

    override fun setupClickListeners() {
        // Logs the hush_pop event each time the listeners are set up.
        FirebaseLogger.logEvent(null, "hush_pop")
        requireBinding().textSkip.setOnClickListener(GuideClickListener(0, this))
        requireBinding().textOk.setOnClickListener(GuideVpnClickListener(0, this))
        requireBinding().textOk2.setOnClickListener(GuideVpnPrepareClickListener(0, this))
        requireBinding().textCancel.setOnClickListener(GuideMarketClickListener(0, this))
    }

    override fun createViewBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(
            layoutInflater
        )
    }
}
