package ae.velvolix.usecase

/** Outcome of starting or ending a stopover: whether the backend accepted it, else its message. */
class StopoverResult(private val success: Boolean, private val message: String? = null) {

    fun isSuccess(): Boolean = success

    /** The backend's (or the network's) error text; null on success. */
    fun error(): String? = message
}
