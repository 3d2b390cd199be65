/*
 * Ties one connection's writer, peer settings and stream map together. On a failure,
 * failConnection records the cause in failure before it closes the writer. Settings callbacks run
 * on a separate daemon thread through settingsListenerQueue.
 */
package app.http2

import app.concurrent.TaskQueue
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.Executors

/** An HTTP/2 connection: the peer's settings, the open streams and the writer that sends frames. */
class Connection(
    val connectionName: String,
    sink: OutputStream,
    val listener: Listener = Listener { _, _ -> }
) {
    val writer = ConnectionWriter(sink)
    var peerSettings = ConnectionSettings()
    val streams = mutableMapOf<Int, ConnectionStream>()
    // A single thread keeps settings callbacks in order and off the caller's thread, and as a
    // daemon it does not keep the process alive.
    val settingsListenerQueue = TaskQueue(Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "$connectionName settings").apply { isDaemon = true }
    })
    var failure: IOException? = null

    /** Ends the connection after a failure to write. */
    fun failConnection(e: IOException) {
        failure = e
        try {
            // A close error is dropped because failure already holds the cause.
            writer.close()
        } catch (ignored: IOException) {
        }
    }

    /** Reads the peer's frames for its connection. */
    inner class Reader {
        val outer: Connection get() = this@Connection
    }

    fun interface Listener {
        fun onSettings(connection: Connection, settings: ConnectionSettings)
    }
}
