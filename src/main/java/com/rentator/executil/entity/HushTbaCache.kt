/*
 * Pairs a JSON string with a time value for caching.
 */
package com.rentator.executil.entity

data class HushTbaCache(
    val json: String,
    val time: Long
)
