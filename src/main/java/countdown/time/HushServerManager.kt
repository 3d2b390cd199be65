/*
 * Tracks the app's VPN connection as a singleton callback of VpnConnection. It also builds the
 * server list, maps country codes to flag icons and tears the service link down on exit.
 * handleState is where state changes land: it updates the shared state and TrafficCounters,
 * notifies the single listener and logs analytics events, and after a connection it launches a
 * reachability ping. getServers reads ServerPoolState when the pool is loaded and requested, and
 * otherwise reads a Base64-encoded JSON remote setting with a bundled fallback. Callers must set
 * startTime and currentServer before the events that read them.
 */
package countdown.time

import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import cleanup.AppCleaner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rentator.executil.activity.HushResultAc
import com.rentator.executil.base.HushApp
import com.rentator.executil.entity.HushServer
import com.peach.hushproxy.vpn.R
import config.RemoteSettings
import connection.IVpnService
import connection.VpnConnection
import connection.VpnStats
import dialog.AppUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import model.ConnectionState
import app.hush.jobs.ActivityTracker
import app.hush.jobs.FirebaseLogger
import java.nio.charset.Charset
import java.util.Locale
import java.util.NoSuchElementException
import kotlin.random.Random
import kotlin.system.exitProcess

object HushServerManager : VpnConnection.Callback {

    @JvmField
    var currentServer: HushServer? = null
    /**
     * Epoch milliseconds, stamped only when handleState receives Connected.
     */
    var connectedAt: Long = 0L
    /**
     * Never assigned here; logLinkEvent and handleState subtract it from the current time, so
     * callers must stamp it when a connection attempt starts.
     */
    var startTime: Long = 0L

    /**
     * Only handleState changes this, and only to Connected or Stopped; isConnected compares
     * against it.
     */
    var state: ConnectionState = ConnectionState.Idle
    @JvmField
    var autoSelect = true

    @JvmField
    var listener: StateListener? = null
    /**
     * Holds the post-connect ping coroutine so a later Connected event can cancel it before
     * launching another.
     */
    var stateJob: Job? = null
    val serviceConnection = VpnConnection()

    interface StateListener {
        fun onStateChanged(state: ConnectionState)
    }

    // Up to three ping attempts; yields 404 when the whole check times out
    suspend fun ping(): Int {
        // The host comes from the system property hush.check_host, else google.com. An exit code
        // of 0 ends the loop early, and the result is the last exit code seen. If the 4-second
        // limit expires, the result is 404. Because waitFor blocks rather than suspends, the
        // timeout can only take effect at the delay between attempts.
        return withTimeoutOrNull(4_000) {
            var code = 404
            for (i in 0 until 3) {
                val result = try {
                    code = Runtime.getRuntime().exec("ping -c 1 -W 2.5 ${System.getProperty("hush.check_host", "google.com")}").waitFor()
                    code
                } catch (e: Throwable) { 0 }
                if (result == 0) break
                // There is no pause between the first and second attempts; the one-second wait
                // applies only after the second and later failures.
                if (i != 0) delay(1000)
            }
            code
        } ?: 404
    }

    /** isConnected() as a property, for the Kotlin callers that read it so. */
    val isConnected: Boolean
        /**
         * The getter gets its own JVM name because otherwise it would clash with the isConnected()
         * function's signature.
         */
        @JvmName("isConnectedNow") get() = isConnected()

    fun getCurrentServer(): HushServer? = currentServer

    @JvmStatic
    fun isConnected(): Boolean {
        return state == ConnectionState.Connected
    }

    /**
     * currentServer must be set, or the !! throws. Elapsed time is whole seconds; for example, a
     * startTime 12,900 ms ago logs "12".
     */
    fun logLinkEvent(
        onApp: Boolean,
    ) {
        val bundle = Bundle()
        bundle.putString("rot", currentServer!!.ipAddress)
        bundle.putString("time", ((System.currentTimeMillis() - startTime) / 1000).toString())
        bundle.putString("onapp", onApp.toString())
        FirebaseLogger.logEvent(bundle, "hush_link1")
    }

    @JvmStatic
    fun getServers(isForMain: Boolean, poolScreen: Boolean): ArrayList<HushServer> {
        val defaultServers =
            "WwogIHsKICAgICJpcEFkZHJlc3MiOiAiMTU1LjEzOC4yMDQuMTgxIiwKICAgICJzc1B3ZCI6ICJJT05iSnVUUXpYZEZDPTJnIiwKICAgICJuYW1lIjogIkF0bGFudGEtMjYwMyIsCiAgICAiY29kZSI6ICJ1c2EiLAogICAgIndlaWdodCI6IDEuMCwKICAgICJwb3J0cyI6WzIwMTJdLAogICAgIm1ldGhvZCI6ImNoYWNoYTIwLWlldGYtcG9seTEzMDUiLAogICAgInNvcnQiOiAxCiAgfSwKICB7CiAgICAiaXBBZGRyZXNzIjogIjE0NC4yMDIuNjYuNjAiLAogICAgInNzUHdkIjogIklPTmJKdVRRelhkRkM9MmciLAogICAgIm5hbWUiOiAiRGFsbGFzLTI4NDciLAogICAgImNvZGUiOiAidXNhIiwKICAgICJ3ZWlnaHQiOiAxLjAsCiAgICAicG9ydHMiOlsyMDEyXSwKICAgICJtZXRob2QiOiJjaGFjaGEyMC1pZXRmLXBvbHkxMzA1IiwKICAgICJzb3J0IjogMQogIH0KXQ=="
        val serverList = ArrayList<HushServer>()
        var impServers: MutableCollection<HushServer>
        val servers = ServerPoolState.servers
        // The pool is used only when it is loaded, non-empty and the caller asks for it through
        // poolScreen. Every other case parses the remote setting.
        if (ServerPoolState.loaded && servers.isNotEmpty() && poolScreen) {
            AppUtils.logDebug("hush_vpn_log", "used server pool data")
            // The main screen gets the whole pool without the high/low split.
            if (isForMain) {
                serverList.addAll(servers)
                return serverList
            }
            impServers = ArrayList()
            val topList = ArrayList<HushServer>()
            for (server in servers) {
                if (server.poolLevel == ServerPoolState.highLevel) {
                    topList.add(server)
                } else {
                    impServers.add(server)
                }
            }
            if (topList.isNotEmpty() && impServers.isNotEmpty()) {
                // nextInt(100) yields 0 to 99, and draws at or below switchThreshold pick the high
                // pool. With a threshold of 70, the high pool is picked for 71 of 100 draws.
                val initVal = Random.nextInt(100)
                if (initVal > ServerPoolState.switchThreshold) {
                    AppUtils.logDebug("hush_server_pool_log", "selected lower pool servers")
                } else {
                    AppUtils.logDebug("hush_server_pool_log", "selected high pool servers")
                    impServers = topList
                }
            } else if (topList.isNotEmpty() && impServers.isEmpty()) {
                impServers = topList
            }
        } else {
            AppUtils.logDebug("hush_vpn_log", "used single server data")
            val gson = Gson()
            try {
                // An empty or missing remote value falls back to the bundled Base64 payload.
                var payload = RemoteSettings.getInstance().getString("hush_servers_ss")
                if (TextUtils.isEmpty(payload)) {
                    payload =
                        "WwogIHsKICAgICJpcEFkZHJlc3MiOiAiMTU1LjEzOC4yMDQuMTgxIiwKICAgICJzc1B3ZCI6ICJJT05iSnVUUXpYZEZDPTJnIiwKICAgICJuYW1lIjogIkF0bGFudGEtMjYwMyIsCiAgICAiY29kZSI6ICJ1c2EiLAogICAgIndlaWdodCI6IDEuMCwKICAgICJwb3J0cyI6WzIwMTJdLAogICAgIm1ldGhvZCI6ImNoYWNoYTIwLWlldGYtcG9seTEzMDUiLAogICAgInNvcnQiOiAxCiAgfSwKICB7CiAgICAiaXBBZGRyZXNzIjogIjE0NC4yMDIuNjYuNjAiLAogICAgInNzUHdkIjogIklPTmJKdVRRelhkRkM9MmciLAogICAgIm5hbWUiOiAiRGFsbGFzLTI4NDciLAogICAgImNvZGUiOiAidXNhIiwKICAgICJ3ZWlnaHQiOiAxLjAsCiAgICAicG9ydHMiOlsyMDEyXSwKICAgICJtZXRob2QiOiJjaGFjaGEyMC1pZXRmLXBvbHkxMzA1IiwKICAgICJzb3J0IjogMQogIH0KXQ=="
                }
                var decoded = ""
                // Flag 0 is Base64.DEFAULT. A decode failure is swallowed and leaves decoded
                // empty.
                try {
                    decoded = Base64.decode(payload.toByteArray(Charset.forName("UTF-8")), 0)
                        .toString(Charsets.UTF_8)
                } catch (e: Exception) {
                }
                // Any exception from parsing the JSON or adding its entries is caught below, and
                // control falls through to the bundled list.
                impServers =
                    gson.fromJson(
                        decoded,
                        object : TypeToken<ArrayList<HushServer?>?>() {}.type
                    )
                serverList.addAll(impServers)
                return serverList
            } catch (e: Throwable) {
            }
            // Parsing the remote list failed: fall back to the bundled list
            RemoteSettings.getInstance().getString("hush_servers_ss")
            var payload = if (TextUtils.isEmpty("")) {
                defaultServers
            } else {
                ""
            }
            var decoded = ""
            try {
                decoded = Base64.decode(payload.toByteArray(Charset.forName("UTF-8")), 0)
                    .toString(Charsets.UTF_8)
            } catch (e: Exception) {
            }
            // This fallback parse is outside any try, so an exception here propagates out of
            // getServers.
            impServers = gson.fromJson(
                decoded,
                object : TypeToken<ArrayList<HushServer?>?>() {}.type
            )
        }
        serverList.addAll(impServers)
        return serverList
    }

    @JvmStatic
    fun getFlagResId(code: String): Int {
        // Lowercasing with Locale.ROOT keeps matching independent of the device locale. Both two-
        // and three-letter codes are accepted, and anything unmatched gets hush_unknown.
        return when (code.lowercase(Locale.ROOT)) {
            "us", "usa" -> R.mipmap.hush_unitedstates
            "en", "uk", "gbr" -> R.mipmap.hush_unitedkingdom
            "de", "deu" -> R.mipmap.hush_germany
            "fr", "fra" -> R.mipmap.hush_france
            "ca", "can" -> R.mipmap.hush_canada
            "jp", "jpa" -> R.mipmap.hush_jpan
            "aus", "au" -> R.mipmap.hush_australia
            "swe" -> R.mipmap.hush_sweden
            "kor" -> R.mipmap.hush_korea
            "spg" -> R.mipmap.hush_sina
            "ita" -> R.mipmap.hush_italy
            "isl" -> R.mipmap.hush_iceland
            "nzl" -> R.mipmap.hush_newzealand
            "nor" -> R.mipmap.hush_norway
            "game" -> R.mipmap.hush_game_icon
            "video" -> R.mipmap.hush_video_icon
            "smart" -> R.mipmap.hush_smart
            else -> R.mipmap.hush_unknown
        }
    }

    /**
     * Apart from handleState, the VpnConnection callbacks do nothing in this object.
     */
    override fun onConnecting() {}

    override fun onStats(stats: VpnStats) {}

    override fun onServiceConnected(service: IVpnService) {}

    /**
     * States other than Connected and Stopped are only logged, leaving state and the listener
     * untouched.
     */
    override fun handleState(state: ConnectionState) {
        AppUtils.logDebug("hush_vpn_log", "stateChanged $state")
        when (state) {
            ConnectionState.Connected -> {
                TrafficCounters.pending = false
                // On connect the counter is reset to the baseline value, while Stopped zeroes it.
                TrafficCounters.counter = TrafficCounters.baseline
                this.state = ConnectionState.Connected
                connectedAt = System.currentTimeMillis()
                listener?.onStateChanged(ConnectionState.Connected)
                val bundle = Bundle()
                bundle.putString("rot", currentServer?.ipAddress)
                bundle.putString("time", ((System.currentTimeMillis() - startTime) / 1000).toString())
                FirebaseLogger.logEvent(bundle, "hush_link2")
                // Cancelling first means repeated Connected events never leave more than one ping
                // job running.
                stateJob?.cancel()
                stateJob = GlobalScope.launch {
                    val code = ping()
                    AppUtils.logDebug("hush_vpn_log", "ping code $code")
                    val bundle2 = Bundle()
                    bundle2.putString("rot", currentServer?.ipAddress)
                    // Only a ping exit code of 0 counts as reachable. Any non-zero exit code,
                    // including the 404 timeout value, logs hush_network0.
                    val eventName = if (code == 0) "hush_network1" else "hush_network0"
                    FirebaseLogger.logEvent(bundle2, eventName)
                }
            }
            ConnectionState.Stopped -> {
                TrafficCounters.counter = 0L
                this.state = ConnectionState.Stopped
                listener?.onStateChanged(ConnectionState.Stopped)
            }
            else -> {}
        }
    }

    override fun onServiceDisconnected() {}

    override fun onError() {}

    /**
     * Teardown runs in a fixed order: unregister the callback, unbind, unlink the death recipient,
     * stop listening, then drop references. Each step swallows its expected exception and resets
     * its flag, so a failure in one step never stops the later ones.
     */
    fun exitApp() {
        val context = HushApp.app
        val connection = serviceConnection
        val service = connection.service
        val callback = connection.serviceCallback
        if (service != null && connection.callbackRegistered) {
            try {
                service.unregisterCallback(callback)
            } catch (e: RemoteException) {
            }
        }
        connection.callbackRegistered = false
        if (connection.bound) {
            try {
                context.unbindService(connection)
            } catch (e: IllegalArgumentException) {
            }
        }
        connection.bound = false
        if (connection.linkedToDeath) {
            try {
                connection.binder?.unlinkToDeath(connection, 0)
            } catch (e: NoSuchElementException) {
            }
        }
        connection.binder = null
        try {
            // This runs after unbinding, but connection.service is still set until the next line,
            // so the call is still attempted.
            connection.service?.stopListening(callback)
        } catch (e: RemoteException) {
        }
        connection.service = null
        connection.callback = null
        AppCleaner.clear()
        // Only HushResultAc activities are finished explicitly before exitProcess(0) ends the
        // process.
        for (activity in ActivityTracker.activities) {
            if (activity is HushResultAc) {
                activity.finish()
            }
        }
        exitProcess(0)
    }
}
