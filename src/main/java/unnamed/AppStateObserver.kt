package unnamed

/**
 * Observer of the app's foreground/background state that the Koin definition
 * (di/AppStateObserverSingle) builds with no arguments. No code in the tree reads members of it.
 */
class AppStateObserver
