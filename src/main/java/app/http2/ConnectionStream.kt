package app.http2

/** One stream of a [Connection]; writeWindow is how many bytes it may still send. */
class ConnectionStream(val id: Int, var writeWindow: Long)

/** Wakes the threads that wait on this stream's monitor, such as a writer waiting for window. */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal fun ConnectionStream.notifyAll() = (this as Object).notifyAll()
