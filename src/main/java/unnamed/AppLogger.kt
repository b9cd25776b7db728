package unnamed

/** Debug log of the app's screens, through Timber. */
object AppLogger {

    @JvmStatic
    fun log(message: String?) {
        Timber.debug(message ?: "null")
    }
}
