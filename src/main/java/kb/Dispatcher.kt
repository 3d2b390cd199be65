package kb

/** Held by VpnServiceController; nothing in the app sets it. */
class Dispatcher
