/*
 * Reads settings.element only when the task runs, so a later change to the ref still reaches the
 * listener; returning -1 makes the task run once.
 */
package app.http2

import app.concurrent.QueuedTask
import kotlin.jvm.internal.Ref

/** Tells the connection's listener about the settings the peer sent. */
class SettingsListenerTask(
    name: String,
    val connection: Connection,
    val settings: Ref.ObjectRef<ConnectionSettings>
) : QueuedTask(name, true) {
    override fun runOnce(): Long {
        connection.listener.onSettings(connection, settings.element)
        return -1L
    }
}
