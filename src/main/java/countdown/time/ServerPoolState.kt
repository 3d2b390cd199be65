package countdown.time

/** ServerPoolManager under the name HushServerManager uses. */
typealias ServerPoolState = ServerPoolManager
