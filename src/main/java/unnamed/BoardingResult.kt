package unnamed

/** Outcome of the start/end boarding call: success, else the error text to show. */
data class BoardingResult(val success: Boolean, val message: String? = null) {

    val isSuccess: Boolean
        get() = success
}
