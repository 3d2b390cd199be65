/*
 * Contract between the service-side StateNotifier and the client-side VpnConnection. The client
 * registers a Listener and then gets each state change with an optional message, plus traffic
 * reports until it unregisters or calls stopListening.
 */
package connection

import android.os.RemoteException
import lb.ConnectionState

/**
 * What the VPN service's binder offers its client. Listeners are called on the main thread.
 */
interface IVpnService {
    val state: ConnectionState

    @Throws(RemoteException::class)
    fun registerCallback(listener: Listener)

    @Throws(RemoteException::class)
    fun unregisterCallback(listener: Listener)

    /** The listener keeps its state changes but gets no more traffic reports. */
    @Throws(RemoteException::class)
    fun stopListening(listener: Listener)

    interface Listener {
        // message is null on an ordinary change; VpnConnection treats Stopped with a message as an
        // error.
        fun stateChanged(state: ConnectionState, message: String?)

        fun statsUpdated(stats: VpnStats)
    }
}
