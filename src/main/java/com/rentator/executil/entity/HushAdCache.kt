/*
 * Holds a cached ad with its HushAdmob entry, status flag and time.
 */
package com.rentator.executil.entity

data class HushAdCache(
    val admob: HushAdmob,
    val ad: Any?,
    val status: Boolean,
    val time: Long
)
