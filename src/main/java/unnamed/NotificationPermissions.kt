package unnamed

/**
 * State of the notification permission prompt shown before the intro screens and on the
 * notification permission screen.
 */
object NotificationPermissions {

    fun interface Listener {
        fun onComplete()
    }

    private var callback: Listener? = null

    /** An earlier listener that should also hear the next result; null clears it. */
    @JvmStatic
    fun setCallback(listener: Listener?) {
        callback = listener
    }

    /**
     * Records that the user was asked, then tells the registered callback (once) and the given
     * listener that the prompt is over, whatever the answer.
     */
    @JvmStatic
    fun handleResult(isUserAllowed: Boolean, listener: Listener) {
        SharedPrefs.storeValue("KEY_NOTIFICATION_REQUESTED", true)
        SharedPrefs.storeValue("KEY_NOTIFICATION_ALLOWED", isUserAllowed)
        val pending = callback
        callback = null
        pending?.onComplete()
        listener.onComplete()
    }

    /**
     * The permission screen is built from the texts the content call stores, so it is shown only
     * when they are there.
     */
    @JvmStatic
    fun shouldShowPermissionScreen(): Boolean =
        SharedPrefs.getString("ekar_notification_title").isNotEmpty()
}
