/*
 * Snapshot of a profile's connection fields, taken when the Config is built; later changes to the
 * ProfileEntity do not reach an existing Config.
 */
package gb

import com.rentator.myss.database.ProfileEntity

/** The server a connection goes to, taken from the stored profile. */
class Config(profile: ProfileEntity) {
    val name = profile.name
    val host = profile.ipAddress
    val port = profile.port
    val password = profile.ssPwd
    val method = profile.method
}
