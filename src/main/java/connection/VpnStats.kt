package connection

/** The bytes one connection received, reported by the service when the connection ends. */
data class VpnStats(val rxTotal: Long)
