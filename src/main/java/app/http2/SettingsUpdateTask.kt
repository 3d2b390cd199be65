/*
 * Applies a settings update from the peer to its connection. While holding the writer lock and
 * then the connection lock, it merges the new values over the current peer settings, stores the
 * result, queues a SettingsListenerTask and acknowledges the merged settings. Stream send windows
 * are adjusted afterwards, outside both locks.
 */
package app.http2

import app.concurrent.QueuedTask
import java.io.IOException
import kotlin.jvm.internal.Ref

class SettingsUpdateTask(
    name: String,
    val reader: Connection.Reader,
    val settings: ConnectionSettings
) : QueuedTask(name, true) {
    /**
     * Always false, so runOnce merges the new settings into the existing ones instead of replacing
     * them.
     */
    val replace = false

    override fun runOnce(): Long {
        val merged = reader
        val clearPrevious = replace
        var newSettings = settings
        // Shared holder, so the listener task and the acknowledgement receive the same merged
        // settings object.
        val mergedSettings = Ref.ObjectRef<ConnectionSettings>()

        var delta: Long = 0

        val streams: Array<ConnectionStream>? = synchronized(merged.outer.writer) {
            synchronized(merged.outer) {
                val oldSettings = merged.outer.peerSettings
                if (!clearPrevious) {
                    val combined = ConnectionSettings().apply {
                        merge(oldSettings)
                        merge(newSettings)
                    }
                    newSettings = combined
                }
                mergedSettings.element = newSettings
                // For example, an old initial window of 65535 and a new one of 32768 give a delta
                // of -32767, which is added to every stream's send window.
                delta = (newSettings.initialWindowSize().toLong()) - oldSettings.initialWindowSize()
                // Streams are copied only when the window size changed and some exist; null skips
                // the adjustment loop below.
                val result = if (delta != 0L && merged.outer.streams.isNotEmpty()) {
                    merged.outer.streams.values.toTypedArray()
                } else {
                    null
                }
                merged.outer.peerSettings = mergedSettings.element
                merged.outer.settingsListenerQueue.schedule(
                    SettingsListenerTask("${merged.outer.connectionName} onSettings", merged.outer, mergedSettings),
                    0L
                )
                result
            }.also {
                // Acknowledge the settings while still holding the writer lock
                try {
                    merged.outer.writer.ackSettings(mergedSettings.element)
                } catch (e: IOException) {
                    merged.outer.failConnection(e)
                }
            }
        }

        streams?.let {
            for (stream in it) {
                synchronized(stream) {
                    stream.writeWindow += delta
                    // Waiters on the stream's monitor are woken only when the window grew.
                    if (delta > 0) {
                        stream.notifyAll()
                    }
                }
            }
        }

        return -1L
    }
}
