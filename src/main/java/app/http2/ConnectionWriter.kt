/*
 * Sends frames over one sink. ackSettings and close lock the same object, so a close cannot run in
 * the middle of writing an acknowledgement.
 */
package app.http2

import java.io.IOException
import java.io.OutputStream

/** Writes the connection's frames to its sink. */
class ConnectionWriter(private val sink: OutputStream) {
    var maxFrameSize = 16384

    /** Applies the peer's frame size limit and acknowledges its settings with an empty SETTINGS frame. */
    @Synchronized
    @Throws(IOException::class)
    fun ackSettings(peerSettings: ConnectionSettings) {
        if (peerSettings.isSet(ConnectionSettings.MAX_FRAME_SIZE)) {
            maxFrameSize = peerSettings[ConnectionSettings.MAX_FRAME_SIZE]
        }
        // Frame header: length 0, type SETTINGS (4), flags ACK (1), stream 0.
        sink.write(byteArrayOf(0, 0, 0, 4, 1, 0, 0, 0, 0))
        // Flushing sends the acknowledgement now instead of leaving it buffered until later frames
        // are written.
        sink.flush()
    }

    @Synchronized
    fun close() {
        sink.close()
    }
}
