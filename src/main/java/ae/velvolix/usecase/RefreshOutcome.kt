package ae.velvolix.usecase

/** Result of a token refresh: whether new tokens were stored, and the failure message otherwise. */
data class RefreshOutcome(val success: Boolean, val message: String? = null) {

    fun isSuccess(): Boolean = success
}
