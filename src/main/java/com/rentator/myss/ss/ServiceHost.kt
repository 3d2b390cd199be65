/*
 * Default methods that drive the connection lifecycle for any Service that implements the
 * interface; all state lives in the implementer's VpnServiceController. startVpn registers the
 * broadcast receiver once, loads the profile whose id ServiceSettings holds, builds a Core, and
 * connects it on an IO thread from the notifier's main-thread scope. stopVpn cancels that work,
 * unregisters the receiver, shuts the cores down, reports the stats, and then either restarts or
 * stops the service. reload and Helper's broadcasts drive these from outside, and rawResolver
 * answers DNS queries over the active network.
 */
package com.rentator.myss.ss

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.DnsResolver
import android.os.Build
import android.os.CancellationSignal
import android.os.IBinder
import app.settings.ServiceSettings
import com.rentator.myss.core.Core
import com.rentator.myss.database.PrivateDatabase
import gb.Config
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lb.ConnectionState
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * What the VPN, proxy and transparent proxy services share: each holds a VpnServiceController,
 * connects to the stored profile when started, and stops on the close broadcast.
 */
interface ServiceHost {
    val controller: VpnServiceController

    /**
     * Only a bind with ACTION_SERVICE gets the notifier. Others get null, which VpnService turns
     * into the platform's own binder.
     */
    fun onBindHost(intent: Intent): IBinder? =
        if (intent.action == Helper.ACTION_SERVICE) controller.stateNotifier else null

    fun onStartHost(): Int {
        startVpn()
        // Not sticky: if the system kills the service, it is not recreated until another
        // startService arrives.
        return Service.START_NOT_STICKY
    }

    fun startVpn() {
        // Only a controller in the Stopped state starts, so a second start while Connecting or
        // Connected is ignored.
        if (controller.state != ConnectionState.Stopped) return
        val service = this as Service
        // running guards against registering the receiver twice; stopVpn clears it when it
        // unregisters.
        if (!controller.running) {
            val filter = IntentFilter().apply {
                addAction(Helper.ACTION_RELOAD)
                addAction(Intent.ACTION_SHUTDOWN)
                addAction(Helper.ACTION_CLOSE)
            }
            // On API 33 and up the receiver is registered as not exported, so other apps cannot
            // send it these actions. Helper.stop and Helper.reload address their intents to this
            // package.
            if (Build.VERSION.SDK_INT >= 33) {
                service.registerReceiver(controller.receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                service.registerReceiver(controller.receiver, filter)
            }
            controller.running = true
        }
        // If no row has that id, the service stops with the message "no profile".
        val profile = PrivateDatabase.profileDao()[ServiceSettings.profileId]
        if (profile == null) {
            stopVpn(false, "no profile")
            return
        }
        // Config copies the profile's fields, so later edits to the stored profile take effect
        // only on the next start, for example through reload.
        val config = Config(profile)
        val core = Core(config)
        controller.config = config
        // The new Core goes into coreA before the job starts. The loss callback and stopVpn both
        // act on whatever coreA holds at that moment.
        controller.coreA = core
        controller.setState(ConnectionState.Connecting, null)
        // Launched in the notifier's main-thread scope so that state changes happen on the main
        // thread, while the blocking start runs on Dispatchers.IO.
        controller.job = controller.stateNotifier.launch {
            try {
                withContext(Dispatchers.IO) {
                    core.start {
                        // The callback hops back into the main-thread scope. The identity check
                        // ignores a loss from a Core that a stop or a restart has already replaced
                        // or cleared.
                        controller.stateNotifier.launch { if (controller.coreA === core) stopVpn(false, "connection lost") }
                    }
                }
                // Reached only when start returned without throwing; a cancel during the connect
                // ends the coroutine with a CancellationException instead.
                controller.setState(ConnectionState.Connected, null)
            } catch (e: CancellationException) {
                // Rethrown so that a cancel from stopVpn ends the coroutine quietly instead of
                // reaching the catch below as a failure.
                throw e
            } catch (e: Throwable) {
                // A failed connect stops with the exception's message, or with its class name when
                // there is none (a bare IOException gives "java.io.IOException"). This non-null
                // message is what VpnConnection reports as an error.
                stopVpn(false, e.message ?: e.javaClass.name)
            }
        }
    }

    /** Ends the connection; the state goes Stopping, then Stopped with the message, if any. */
    fun stopVpn(restart: Boolean, message: String?) {
        // A stop already under way is not started again.
        if (controller.state == ConnectionState.Stopping) return
        controller.setState(ConnectionState.Stopping, null)
        // Cancelled first, so a connect still in progress cannot set Connected after the stop.
        controller.job?.cancel()
        controller.job = null
        val service = this as Service
        // Unregistered only if registered, because unregisterReceiver throws
        // IllegalArgumentException for a receiver it does not know.
        if (controller.running) {
            service.unregisterReceiver(controller.receiver)
            controller.running = false
        }
        // Stats are read after shutdown so they hold the final byte count. They go only to
        // listeners still on the stats list.
        controller.coreA?.let {
            it.shutdown()
            controller.stateNotifier.statsUpdated(it.stats)
        }
        // Clearing coreA makes a late loss callback from the old Core fail its identity check.
        controller.coreA = null
        controller.coreB?.shutdown()
        controller.coreB = null
        controller.config = null
        // The caller's message rides on Stopped; null means an ordinary stop.
        controller.setState(ConnectionState.Stopped, message)
        // A restart calls startVpn, which now sees Stopped and loads the profile afresh. Otherwise
        // the service stops itself.
        if (restart) startVpn() else service.stopSelf()
    }

    /** The stored profile changed: connect to it again. */
    fun reload() {
        // When stopped it simply starts. When connecting or connected it stops with restart set
        // and starts again once Stopped is reached. During Stopping, stopVpn's guard drops the
        // request.
        if (controller.state == ConnectionState.Stopped) startVpn() else stopVpn(true, null)
    }

    /** Answers a raw DNS query (its wire bytes) through the device's active network. */
    suspend fun rawResolver(query: ByteArray): ByteArray {
        // DnsResolver exists only from API 29.
        if (Build.VERSION.SDK_INT < 29) throw IOException("raw DNS queries need Android 10")
        val connectivity = (this as Service).getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork ?: throw IOException("no active network")
        return suspendCancellableCoroutine { continuation ->
            val signal = CancellationSignal()
            // Cancelling the coroutine cancels the platform query through the signal.
            continuation.invokeOnCancellation { signal.cancel() }
            // FLAG_NO_RETRY allows a single attempt. Runnable::run runs the callback directly on
            // whichever thread the resolver reports from.
            DnsResolver.getInstance().rawQuery(
                network, query, DnsResolver.FLAG_NO_RETRY, Runnable::run, signal,
                object : DnsResolver.Callback<ByteArray> {
                    // rcode is ignored, so an error reply such as NXDOMAIN still comes back as
                    // ordinary answer bytes.
                    override fun onAnswer(answer: ByteArray, rcode: Int) = continuation.resume(answer)

                    // A resolver error becomes an IOException wrapping the DnsException, the same
                    // exception type the earlier checks throw.
                    override fun onError(error: DnsResolver.DnsException) =
                        continuation.resumeWithException(IOException(error))
                },
            )
        }
    }

    /**
     * Stops with no restart and no message, which also stops the service.
     */
    fun onShutdown() {
        stopVpn(false, null)
    }

    fun onDestroyHost() {
        // A service destroyed mid-connection is stopped first. The notifier is closed in every
        // case, dropping its listeners and cancelling its coroutines.
        if (controller.state != ConnectionState.Stopped) stopVpn(false, null)
        controller.stateNotifier.close()
    }

    object Helper {
        const val ACTION_SERVICE = "com.vpnutil.lowkey.SERVICE"
        const val ACTION_RELOAD = "com.vpnutil.lowkey.RELOAD"
        const val ACTION_CLOSE = "com.vpnutil.lowkey.CLOSE"

        /** defaults has bit 0 set when restart takes its default (false). */
        @JvmStatic
        fun stopVpn(host: ServiceHost, restart: Boolean, defaults: Int) {
            // restart holds only when it was asked for and bit 0 of defaults is clear: (true, 0)
            // restarts, while (true, 1) and (false, 0) do not.
            host.stopVpn(restart && defaults and 1 == 0, null)
        }

        /** Starts the service of the chosen type; it connects to the stored profile. */
        fun start(context: Context) {
            // Starts whichever class ServiceSettings.serviceClass returns; its onStartCommand then
            // runs startVpn.
            context.startService(Intent(context, ServiceSettings.serviceClass()))
        }

        /** Tells a running service to stop. */
        fun stop(context: Context) {
            // setPackage limits delivery to this app's own receivers.
            context.sendBroadcast(Intent(ACTION_CLOSE).setPackage(context.packageName))
        }

        /** Tells a running service that the stored profile changed. */
        fun reload(context: Context) {
            context.sendBroadcast(Intent(ACTION_RELOAD).setPackage(context.packageName))
        }
    }
}
