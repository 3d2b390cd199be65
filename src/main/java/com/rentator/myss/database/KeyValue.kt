/*
 * Holds one setting in the raw form of a KeyValuePair row. KeyValueDao writes key, valueType and
 * value as columns and rebuilds a KeyValue from them.
 */
package com.rentator.myss.database

import java.nio.ByteBuffer

/** One stored setting: its key, the type of its value, and the value's bytes. */
class KeyValue(var key: String) {
    /**
     * Starts at TYPE_UNINITIALIZED, so long reads null until a type is set.
     */
    var valueType = TYPE_UNINITIALIZED
    /**
     * For TYPE_LONG this must hold at least 8 bytes, and only the first 8 are read.
     */
    var value = ByteArray(0)

    /** The value as a long (8 bytes, big-endian), or null when it holds another type. */
    val long: Long?
        get() = if (valueType == TYPE_LONG) ByteBuffer.wrap(value).long else null

    companion object {
        const val TYPE_UNINITIALIZED = 0
        const val TYPE_LONG = 4
    }
}
