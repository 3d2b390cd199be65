/*
 * Lifecycle a connection moves through: Connecting, Connected, Stopping, Stopped. Ordinals follow
 * declaration order, so reordering the constants changes the numbers read elsewhere.
 */
package lb

/**
 * The VPN service's state. model, state and app.state name this same enum; the home tab reads
 * its ordinals (2 Connected, 4 Stopped).
 */
enum class ConnectionState {
    Idle,
    Connecting,
    Connected,
    Stopping,
    Stopped,
}
