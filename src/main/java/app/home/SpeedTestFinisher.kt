/*
 * Chooses the outcome once sampling stops. If either sample list is short of spanCount, it shows a
 * toast and resets. If the app went to the background, it resets silently. Otherwise it opens the
 * result screen with both averages.
 */
package app.home

import android.content.Intent
import android.widget.Toast
import app.hush.jobs.ActivityTracker
import com.rentator.executil.activity.HushSpeedResultAc
import dialog.AppUtils

class SpeedTestFinisher(private val fragment: TimerControlFragment) {
    fun run() {
        val dlSize = fragment.speedSamples.size
        val ppSize = fragment.latencySamples.size

        when {
            // Download is checked first, so when both lists are short only the download message
            // appears.
            dlSize < fragment.spanCount -> {
                AppUtils.showToast(Toast.LENGTH_SHORT, "The Internet speed is too slow.No data is being downloaded")
                fragment.resetState()
            }
            ppSize < fragment.spanCount -> {
                AppUtils.showToast(Toast.LENGTH_SHORT, "The Internet speed is too slow. No data is being uploaded")
                fragment.resetState()
            }
            // Both lists are full here, but the result screen is skipped while the app is in the
            // background.
            ActivityTracker.wentToBackground -> fragment.resetState()
            else -> {
                // Each average comes from formatAverage and is sent as an Intent extra.
                val download = fragment.formatAverage(fragment.speedSamples)
                val upload = fragment.formatAverage(fragment.latencySamples)
                fragment.startActivity(
                    Intent(fragment.requireContext(), HushSpeedResultAc::class.java)
                        .putExtra("upload", upload)
                        .putExtra("download", download)
                )
            }
        }
    }
}
