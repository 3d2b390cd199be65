/*
 * Groups a list of HushServer entries under one name.
 */
package com.rentator.executil.entity

data class HushServerList(
    val name: String,
    val list: ArrayList<HushServer>
)
