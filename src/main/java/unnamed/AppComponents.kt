package unnamed

/**
 * The app's component graph as the switch-address screen names it: it injects one
 * [Component] (and reads nothing from it).
 */
object AppComponents {
    interface Component
}
