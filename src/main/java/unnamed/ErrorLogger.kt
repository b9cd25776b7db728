package unnamed

/** Reports non-fatal errors (failed uploads, WebView teardown) to the log trees. */
object ErrorLogger {

    @JvmStatic
    fun log(message: String?) {
        Timber.FOREST.error(message)
    }

    /** A tagged error with its cause: the tag is put in front of the message, the trace after it. */
    @JvmStatic
    fun log(tag: String, message: String?, error: Throwable?) {
        Timber.FOREST.error("$tag: $message")
        if (error != null) Timber.FOREST.error(error)
    }
}
