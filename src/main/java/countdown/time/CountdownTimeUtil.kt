/*
 * Runs three per-second countdowns on GlobalScope coroutines. Each one decrements its own shared
 * seconds field and sends the formatted remaining time to every registered ButtonLabelListener on
 * the main dispatcher. Callers set a seconds field first, then call its toggle with true; true is
 * ignored while that job is active, and false zeroes the field, cancels the job and shows zeros.
 * Only the main countdown also depends on the server connection, and at zero it sets expired and
 * disconnects the VPN.
 */
package countdown.time

import dialog.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import service.VpnController

object CountdownTimeUtil {

    /**
     * Remaining seconds of the main countdown; if it is not positive when toggleCountdown(true)
     * runs, the loop exits at once.
     */
    @JvmField
    var countdownSeconds = 0L
    @JvmField
    var tenMinuteSeconds = 0L
    @JvmField
    var thirtyMinuteSeconds = 0L

    /**
     * Kept so a repeated start can be ignored while running and a stop can cancel it.
     */
    var countdownJob: Job? = null
    var tenMinuteJob: Job? = null
    var thirtyMinuteJob: Job? = null

    // 过期状态
    var expired = false

    // 所选时长（分钟）换算成秒
    val limitSeconds = AppUtils.timeOptions[AppUtils.timeUpdateTimes].toLong() * 60L

    /**
     * Every tick and every stop of any timer notifies each listener in this list.
     */
    @JvmField
    val listeners = ArrayList<ButtonLabelListener>()


    @JvmStatic
    fun toggleCountdown(startOrStop: Boolean) {
        if (!startOrStop) {
            countdownSeconds = 0L
            countdownJob?.cancel()
            listeners.forEach { it.updateCountdown("00:00:00") }
            return
        }

        if (countdownJob != null && countdownJob!!.isActive) return

        countdownJob = GlobalScope.launch {


            // A dropped connection also ends the loop, leaving the remaining seconds in place
            // without setting expired.
            while (HushServerManager.isConnected()
                && countdownSeconds > 0
            ) {
                launch(Dispatchers.Main) {
                    // Example: 3725 seconds gives hours 1, minutes 62 - 60 = 2, seconds 5, shown
                    // as "01:02:05".
                    val hours = countdownSeconds / 3600
                    val minutes = (countdownSeconds / 60) - (hours * 60)
                    val seconds = countdownSeconds % 60
                    val formatted = "%02d:%02d:%02d".format(hours, minutes, seconds)
                    listeners.forEach { it.updateCountdown(formatted) }
                }

                // The label shows the value from before the one-second wait and decrement.
                delay(1000)
                countdownSeconds--

                // 倒计时过期
                if (countdownSeconds <= 0L) {
                    expired = true
                    // The check runs right after the decrement, so reaching zero triggers expiry
                    // once, before the loop condition ends the job.
                    VpnController.disconnect()
                }
            }
        }
    }

    // 以下两个计时器不影响限时逻辑

    @JvmStatic
    fun toggleTenMinute(startOrStop: Boolean) {
        if (!startOrStop) {
            tenMinuteSeconds = 0L
            tenMinuteJob?.cancel()
            // The true flag marks the timer as finished, the same signal sent when it runs out.
            listeners.forEach { it.updateTenMinute("00:00", true) }
            return
        }

        if (tenMinuteJob != null && tenMinuteJob!!.isActive) return

        tenMinuteJob = GlobalScope.launch {
            while (tenMinuteSeconds > 0) {
                launch(Dispatchers.Main) {
                    val hours = tenMinuteSeconds / 60 / 60
                    val minutes = tenMinuteSeconds / 60 - hours * 60
                    val seconds = tenMinuteSeconds % 60
                    // Shows only minutes and seconds, for example 600 seconds as "10:00".
                    val formatted = "%02d:%02d".format(minutes, seconds)
                    listeners.forEach { it.updateTenMinute(formatted, false) }
                }

                delay(1000)
                tenMinuteSeconds--
            }

            // After natural run-out, listeners get the same finished state that a stop sends.
            launch(Dispatchers.Main) {
                listeners.forEach { it.updateTenMinute("00:00", true) }
            }
        }
    }

    @JvmStatic
    fun toggleThirtyMinute(startOrStop: Boolean) {
        if (!startOrStop) {
            thirtyMinuteSeconds = 0L
            thirtyMinuteJob?.cancel()
            listeners.forEach { it.updateThirtyMinute("00:00", true) }
            return
        }

        if (thirtyMinuteJob != null && thirtyMinuteJob!!.isActive) return

        thirtyMinuteJob = GlobalScope.launch {
            while (thirtyMinuteSeconds > 0) {
                launch(Dispatchers.Main) {
                    val hours = thirtyMinuteSeconds / 60 / 60
                    val minutes = thirtyMinuteSeconds / 60 - hours * 60
                    val seconds = thirtyMinuteSeconds % 60
                    // For example, 1800 seconds shows as "30:00".
                    val formatted = "%02d:%02d".format(minutes, seconds)
                    listeners.forEach { it.updateThirtyMinute(formatted, false) }
                }

                delay(1000)
                thirtyMinuteSeconds--
            }

            launch(Dispatchers.Main) {
                listeners.forEach { it.updateThirtyMinute("00:00", true) }
            }
        }
    }
}
