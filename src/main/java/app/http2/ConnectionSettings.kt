/*
 * Stores settings in a fixed array, plus a bitmask recording which ids were set. set ignores ids
 * outside 0 until COUNT, and merge copies only the bits other has.
 */
package app.http2

/**
 * HTTP/2 settings (RFC 9113, 6.5.2): a value for each setting id, kept only where it was set.
 */
class ConnectionSettings {
    private var set = 0
    private val values = IntArray(COUNT)

    operator fun set(id: Int, value: Int): ConnectionSettings {
        if (id in 0 until COUNT) {
            // Example: set(4, 1000) makes set 16 and values[4] 1000, so initialWindowSize()
            // returns 1000; while id 4 is unset it returns 65535.
            set = set or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun isSet(id: Int): Boolean = set and (1 shl id) != 0

    /**
     * For an unset id in range this returns 0, because an IntArray starts zeroed, so callers
     * should check isSet first.
     */
    operator fun get(id: Int): Int = values[id]

    fun initialWindowSize(): Int =
        if (isSet(INITIAL_WINDOW_SIZE)) values[INITIAL_WINDOW_SIZE] else DEFAULT_INITIAL_WINDOW_SIZE

    /** Takes every setting that other has set; the others keep their values. */
    fun merge(other: ConnectionSettings) {
        for (id in 0 until COUNT) {
            if (other.isSet(id)) set(id, other[id])
        }
    }

    companion object {
        const val INITIAL_WINDOW_SIZE = 4
        const val MAX_FRAME_SIZE = 5
        const val DEFAULT_INITIAL_WINDOW_SIZE = 65535
        const val COUNT = 10
    }
}
