/*
 * Adapts a Kotlin function to Android's BroadcastReceiver, so a receiver can be registered without
 * writing a subclass; onReceive passes its context and intent on unchanged.
 */
package nb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A broadcast receiver that hands each broadcast to its callback. */
class CallbackReceiver(private val callback: (Context, Intent) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        callback(context, intent)
    }
}
