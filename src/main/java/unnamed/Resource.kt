package unnamed

/**
 * Outcome of one backend call made through Call.suspend (ae.velvolix.utils): Success when the body's
 * code is "NIM-0" (or the URL is one of AppSession.allowedBaseUrls), Rejected for a body with
 * another code, HttpError for a non-2xx answer and NetworkError for a call that threw. Rejected is
 * also matched as Error.
 *
 * Inside the unnamed package's Glide internals the simple name Resource means Glide's engine
 * Resource, not this class.
 */
sealed class Resource<out T> {

    class Success<out T>(val data: T) : Resource<T>()

    sealed class Error<out T>(val data: T) : Resource<T>()

    class Rejected<out T>(data: T) : Error<T>(data)

    /** A non-2xx answer; description is the server's error text, empty for a 401. */
    class HttpError(val code: Int, val description: String?) : Resource<Nothing>()

    class NetworkError(val exception: Throwable) : Resource<Nothing>()

    /** The text to show for a failed call; null for a success. */
    val message: String?
        get() = when (this) {
            is Success -> null
            is Error -> (data as? BaseModel)?.message
            is HttpError -> description
            is NetworkError -> exception.message
        }

    /**
     * The error for display: the server's text (or the body when it has none), the HTTP description
     * or the thrown exception; null for a success.
     */
    val error: Any?
        get() = when (this) {
            is Success -> null
            is Error -> message ?: data
            is HttpError -> description
            is NetworkError -> exception
        }

    fun error(): Any? = error
}
