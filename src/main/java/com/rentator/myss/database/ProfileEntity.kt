/*
 * Mutable holder for one Profile row that ProfileDao fills and writes. id stays 0 until the entity
 * is read back from the table.
 */
package com.rentator.myss.database

/** A stored server profile: what the VPN service connects to. */
class ProfileEntity {
    var id = 0L
    var name = ""
    var ipAddress = ""
    var port = 0
    var ssPwd = ""
    var method = ""
    var sortIndex = 0L
}
