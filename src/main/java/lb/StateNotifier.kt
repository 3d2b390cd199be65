/*
 * Binder the service returns to its clients, and also a coroutine scope on the main thread whose
 * SupervisorJob keeps one failed child from cancelling the others. It keeps two listener lists:
 * every registered listener gets state changes, while only those still on the stats list get
 * traffic reports. close cancels the scope and empties both lists, after which reports reach no
 * one.
 */
package lb

import android.os.Binder
import com.rentator.myss.ss.VpnServiceController
import connection.IVpnService
import connection.VpnStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext

/**
 * The VPN service's binder: it tells the registered listeners, on the main thread, of each
 * state the controller takes and of the traffic of each connection that ends.
 */
class StateNotifier(private val controller: VpnServiceController) : Binder(), IVpnService, CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Copy-on-write, so a listener can register or unregister while a report is going out; each
     * loop runs over a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<IVpnService.Listener>()
    private val statsListeners = CopyOnWriteArrayList<IVpnService.Listener>()

    override val state: ConnectionState
        get() = controller.state

    override fun registerCallback(listener: IVpnService.Listener) {
        // addIfAbsent makes a repeated register a no-op, so a listener hears each change only
        // once.
        listeners.addIfAbsent(listener)
        statsListeners.addIfAbsent(listener)
    }

    override fun unregisterCallback(listener: IVpnService.Listener) {
        listeners.remove(listener)
        statsListeners.remove(listener)
    }

    override fun stopListening(listener: IVpnService.Listener) {
        statsListeners.remove(listener)
    }

    fun stateChanged(state: ConnectionState, message: String?) {
        for (listener in listeners) listener.stateChanged(state, message)
    }

    fun statsUpdated(stats: VpnStats) {
        for (listener in statsListeners) listener.statsUpdated(stats)
    }

    fun close() {
        // Cancels the scope's job, so coroutines started in it, such as a connect in progress, are
        // cancelled, and later launches do not run their bodies.
        cancel()
        listeners.clear()
        statsListeners.clear()
    }
}
