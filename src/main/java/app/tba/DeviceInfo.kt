/*
 * Reads identifiers and device details for the telemetry payload. Stored values come from
 * HushApp.mmkv, with fixed defaults when a key is missing, and live values come from
 * Settings.Secure and the telephony service.
 */
package app.tba

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import countdown.time.HushServerManager
import com.rentator.executil.base.HushApp

object DeviceInfo
{
    // Address of the connected server, or the stored address when there is none
    @JvmStatic
    fun getServerAddress(): String = if(!HushServerManager.isConnected()) getCurrentAddress() else HushServerManager.currentServer?.ipAddress ?: getCurrentAddress()

    fun getCurrentAddress(): String = HushApp.mmkv.decodeString("hush_current_address", "127.0.0.1")!!

    // A null ANDROID_ID becomes an empty string, so callers always get a String.
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String = Settings.Secure.getString(HushApp.app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getDistinctId(): String = HushApp.mmkv.decodeString("hush_tba_distinct_id", "")!!

    fun getGoogleId(): String = HushApp.mmkv.decodeString("hush_tba_google_id", "")!!

    // Returns whatever TelephonyManager reports as the SIM operator code, with no fallback value.
    fun getSimOperator2(): String = (HushApp.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperator
}
