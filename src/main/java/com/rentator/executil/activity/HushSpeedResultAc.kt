/*
 * Shows the speed test result, putting the upload and download strings from the intent into their
 * text views. On each resume, after a 200 ms wait and a resumed-state check, it loads the
 * RESULT_VPN ad, renames it SPEED_RESULT and shows it in flAd, with a placeholder image when
 * nothing was added. Back presses go through the PAGE_BACK ad, and the default back handling runs
 * from showAd's callback.
 */
package com.rentator.executil.activity

import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ad.loader.AdManager
import app.base.BaseActivity
import app.clickhandler.SpeedResultBackClickListener
import app.clicklistener.ActionClickListener
import app.hush.jobs.FirebaseLogger
import app.ui.binding.ActivitySpeedResultBinding
import com.rentator.executil.entity.HushAdPosition
import com.peach.hushproxy.vpn.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HushSpeedResultAc : BaseActivity<ActivitySpeedResultBinding>() {
    companion object {
        /** The back press that runs after the back ad. */
        @JvmStatic
        fun invokeSuperOnBackPressed(activity: HushSpeedResultAc) {
            activity.superOnBackPressed()
        }
    }

    /**
     * This lets the companion function reach super.onBackPressed, which is only callable from
     * inside this subclass.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun inflateBinding(): ActivitySpeedResultBinding =
        ActivitySpeedResultBinding.inflate(layoutInflater)

    override fun onBackPressed() {
        FirebaseLogger.logEvent(null, "hush_fuction_re_back")
        FirebaseLogger.logEvent(null, "hush_enter_7")
        val position = HushAdPosition.PAGE_BACK
        AdManager.loadAd(position)
        AdManager.showAd(position, this, null) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            delay(200)
            // The activity may have left the resumed state during the delay, in which case no ad
            // is loaded.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@launch

            val position = HushAdPosition.RESULT_VPN
            val adLoaded = AdManager.loadAd(position)
            adLoaded?.join()
            // The shared RESULT_VPN position is renamed on every resume before it is shown.
            position.setPositionName("SPEED_RESULT")
            AdManager.showAd(position, this@HushSpeedResultAc, binding.flAd) {
                // Placeholder image when no ad view was added
                if (binding.flAd.childCount == 0) {
                    val imageView = ImageView(this@HushSpeedResultAc)
                    imageView.setImageResource(R.mipmap.hush_ad_bg)
                    binding.flAd.addView(imageView)
                }
            }
        }
    }

    override fun initInfo() {
        binding.imgBack.setOnClickListener(SpeedResultBackClickListener(this@HushSpeedResultAc, 1))
        binding.textServer.setOnClickListener(ActionClickListener(1, this))

        FirebaseLogger.logEvent(null, "hush_fuction_re")
        val upload = intent.getStringExtra("upload")
        val download = intent.getStringExtra("download")
        // Both extras are needed; if either is missing, both views keep their layout text.
        if (upload != null && download != null) {
            binding.textUpload.text = upload
            binding.textDownload.text = download
        }

        FirebaseLogger.logEvent(null, "hush_enter_9")
    }
}
