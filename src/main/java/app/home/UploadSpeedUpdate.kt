/*
 * Works out upload throughput since the previous call from the device's total sent-byte counter,
 * and keeps that counter and the time in the fragment's formatter. Positive readings go into
 * latencySamples and are displayed.
 */
package app.home

import android.net.TrafficStats
import app.ui.binding.TimerBinding
import dialog.AppUtils
import dialog.TrafficStats2
import java.math.BigDecimal

class UploadSpeedUpdate(private val fragment: TimerControlFragment) {
    fun run() {
        val format = fragment.formatter
        val now = System.currentTimeMillis()
        val cur = TrafficStats.getTotalTxBytes()
        // packetsSent holds the byte total from the last call, so this gives the bytes sent since
        // then.
        format.bytesSent = cur - format.packetsSent

        // Bytes per second since the previous sample, rounded to two decimals
        val downLoad = BigDecimal(
            (1000 * format.bytesSent / (1.0 * (now - format.lastBytesSent)))
        ).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
        // Saving the counter and the time here makes the next call measure only its own interval.
        format.packetsSent = cur
        format.lastBytesSent = now

        // Example: 100000 bytes over 400 ms gives 1000*100000/400 = 250000.00 bytes per second.
        val actualDownload = downLoad.toDouble()
        AppUtils.logDebug("hush_speed_log", "current upload speed $actualDownload")

        // Zero readings are dropped, and any failure while storing or displaying is swallowed by
        // runCatching.
        if (actualDownload > 0) {
            runCatching {
                fragment.latencySamples.add(actualDownload)
                val speedMbps = TrafficStats2.formatSpeed(actualDownload)
                (fragment.binding as TimerBinding).uploadSpeed.text = speedMbps
            }
        }
    }
}
