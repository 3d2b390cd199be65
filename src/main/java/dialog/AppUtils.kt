/*
 * Holds app-wide helpers and counters used around the rating and time dialogs. Counts and the
 * first-open time come from HushApp.mmkv, where a missing key reads as 0. The grade odds come from
 * ConfigHelper. Of the helpers, only showToast keeps state between calls, through lastToast.
 */
package dialog

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import com.rentator.executil.base.HushApp
import config.ConfigHelper
import java.util.Calendar
import java.util.Random

object AppUtils {
    @JvmField
    var gradeTimesCache = 0
    @JvmField
    var timeUpdateTimesCache = 0
    var lastToast: Toast? = null
    var gradeOddsFlag = false

    val dayKeys = listOf("d0", "d1", "d2", "d3", "d4")
    val timeOptions = listOf(10, 30, 60, 90, 120)

    @JvmStatic
    val gradeTimes: Int
        get() {
            // DialogUtil.showGradeDialog increments this count, so it stays 0 until the first
            // grade dialog.
            return HushApp.mmkv.decodeInt("hush_grade_times")
        }

    val timeUpdateTimes: Int
        get() {
            return HushApp.mmkv.decodeInt("hush_time_update_times")
        }

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        // Log output is disabled.
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // With no active network it returns false, and a network that is still connecting counts
        // as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    fun isFirstOpenMoreThanThreeDays(): Boolean {
        val currentTime = System.currentTimeMillis() / 1000
        val firstOpenTime = HushApp.mmkv.decodeLong("hush_first_open_time") / 1000
        
        var isMoreThanThreeDays = false
        // 259200 seconds is three days, and a stored 0 keeps the result false. For example, a
        // first open at 1,000,000 s and now at 1,259,200 s gives exactly 259200, so the result is
        // true.
        if (firstOpenTime != 0L && currentTime - firstOpenTime >= 259200) {
            isMoreThanThreeDays = true
        }
        return isMoreThanThreeDays
    }

    @JvmStatic
    fun shouldShowGradeDialog(): Boolean {
        var gradeOdds = ConfigHelper.getConfig().getLong("hush_grade_odds")
        // Zero becomes 100, and since nextInt(100) yields 0..99, 100 always shows the dialog. A
        // value of 30 gives about a 30% chance.
        if (gradeOdds == 0L) gradeOdds = 100L
        logDebug("hush_dialog_log", "grade odds number $gradeOdds")

        if (Random().nextInt(100) < gradeOdds) {
            logDebug("hush_dialog_log", "according to probability show dialog")
            return true
        } else {
            logDebug("hush_dialog_log", "according to probability no show dialog")
            return false
        }
    }
    
    @JvmStatic
    fun getStartOfDaySeconds(timeMillis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // Milliseconds are not reset, but dividing by 1000 drops them, so 14:05:09.750 gives local
        // midnight in whole seconds.
        return calendar.timeInMillis / 1000
    }

    @JvmStatic
    fun showToast(duration: Int, message: String) {
        // Cancelling the previous toast makes the new one replace it at once instead of queuing
        // behind it.
        lastToast?.cancel()
        lastToast = Toast.makeText(HushApp.app, message, duration)
        lastToast?.show()
    }
}
