package gb

/** Held by VpnServiceController; nothing in the app sets it. */
class Scheduler
