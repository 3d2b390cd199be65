/*
 * Works out download throughput since the previous call from the device's total received-byte
 * counter, and keeps that counter and the time in the fragment's formatter. Positive readings are
 * stored and displayed.
 */
package app.home

import android.net.TrafficStats
import app.ui.binding.TimerBinding
import dialog.AppUtils
import dialog.TrafficStats2
import java.math.BigDecimal

class DownloadSpeedUpdate(private val fragment: TimerControlFragment) {
    fun run() {
        val format = fragment.formatter
        val now = System.currentTimeMillis()
        val cur = TrafficStats.getTotalRxBytes()
        // packetsReceived holds the byte total from the last call, so this gives the bytes
        // received since then.
        format.bytesReceived = cur - format.packetsReceived

        // Bytes per second since the previous sample, rounded to two decimals
        val downLoad = BigDecimal(
            (1000 * format.bytesReceived / (1.0 * (now - format.lastBytesReceived)))
        ).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
        // Saving the counter and the time here makes the next call measure only its own interval.
        format.packetsReceived = cur
        format.lastBytesReceived = now

        // Example: 250000 bytes over 500 ms gives 1000*250000/500 = 500000.00 bytes per second.
        val actualDownload = downLoad.toDouble()
        AppUtils.logDebug("hush_speed_log", "current download speed $actualDownload")

        // Zero readings are dropped, and any failure while storing or displaying is swallowed by
        // runCatching.
        if (actualDownload > 0) {
            runCatching {
                fragment.speedSamples.add(actualDownload)
                val speedMbps = TrafficStats2.formatSpeed(actualDownload)
                (fragment.binding as TimerBinding).downloadSpeed.text = speedMbps
            }
        }
    }
}
