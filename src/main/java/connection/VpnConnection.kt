/*
 * Acts as both the ServiceConnection and the death recipient for the binding. When the service
 * connects with a binder that is an IVpnService, it links to the binder's death, registers
 * serviceCallback and tells callback. When the service disconnects or its process dies, it
 * unregisters and clears the references. serviceCallback turns each reported state into Callback
 * calls, and callbackRegistered records whether unregistering is needed.
 */
package connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import lb.ConnectionState

/**
 * The app's side of the binding to the VPN service: it registers serviceCallback with the
 * service and hands what the service reports to callback.
 */
class VpnConnection : ServiceConnection, IBinder.DeathRecipient {

    /**
     * Receiver of what the service reports; every call comes from serviceCallback or from the
     * connect and disconnect handlers.
     */
    interface Callback {
        fun onConnecting()

        fun onStats(stats: VpnStats)

        fun onServiceConnected(service: IVpnService)

        fun handleState(state: ConnectionState)

        fun onServiceDisconnected()

        /** A stop that carries a message: the connection failed or was lost. */
        fun onError()
    }

    var bound = false
    var callback: Callback? = null
    var service: IVpnService? = null
    var binder: IBinder? = null
    var callbackRegistered = false
    var linkedToDeath = false

    /**
     * Handed to the service on connect. It reads callback on each call, so replacing callback
     * takes effect at once, and a null callback drops the reports.
     */
    val serviceCallback = object : IVpnService.Listener {
        override fun stateChanged(state: ConnectionState, message: String?) {
            val callback = callback ?: return
            // Connecting calls onConnecting before handleState. Stopped with a non-null message
            // calls onError first, so a failed connect gives onError, then handleState(Stopped).
            if (state == ConnectionState.Connecting) callback.onConnecting()
            if (state == ConnectionState.Stopped && message != null) callback.onError()
            callback.handleState(state)
        }

        override fun statsUpdated(stats: VpnStats) {
            callback?.onStats(stats)
        }
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // Kept even when the binder is not an IVpnService.
        this.binder = binder
        // Only a binder that is itself an IVpnService goes further; any other returns with service
        // still null and nothing registered.
        val service = binder as? IVpnService ?: return
        // From here a death of the binder's process calls binderDied.
        binder.linkToDeath(this, 0)
        linkedToDeath = true
        this.service = service
        service.registerCallback(serviceCallback)
        callbackRegistered = true
        callback?.onServiceConnected(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Unregisters only if registration happened. A RemoteException is ignored because the
        // local state is reset either way.
        if (callbackRegistered) {
            try {
                service?.unregisterCallback(serviceCallback)
            } catch (_: RemoteException) {
            }
        }
        callbackRegistered = false
        linkedToDeath = false
        binder = null
        service = null
        callback?.onServiceDisconnected()
    }

    override fun binderDied() {
        // Death is handled like a disconnect; onServiceDisconnected does not use the null name.
        onServiceDisconnected(null)
    }
}
