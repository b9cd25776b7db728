package unnamed

/** Process-wide switches shared between screens. */
object AppGlobals {
    /**
     * When set, the next HomeActivity.setFullScreen call leaves the window as it is and clears the
     * flag.
     */
    @JvmStatic
    var shouldSetFullScreen: Boolean = false
}
