package unnamed

/**
 * Result of fetching the device's push token (PushNotificationsManager): the token with the name
 * of the push provider that issued it, or the failure.
 */
sealed class TokenResult {

    class Success(
        @get:JvmName("token") val token: String,
        val providerName: String,
    ) : TokenResult() {
        /** Some callers read the token through its getter name. */
        fun getToken(): String = token
    }

    class Failure(val exception: Throwable) : TokenResult()
}
