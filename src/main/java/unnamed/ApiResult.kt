package unnamed

/**
 * Outcome of one backend call (see ae.velvolix.utils.suspend). A body whose code is "NIM-0" is a
 * Success; a body with any other code is Blocked, which callers also match as Failure or Error and
 * whose body they read to branch on its code; HttpError is a non-2xx answer and Exception a call
 * that threw. ApiResponse and ApiError are the names other callers use for the success and the
 * thrown-exception branches.
 */
sealed class ApiResult<out T> {

    sealed class ApiResponse<out T>(val value: T) : ApiResult<T>() {
        val data: T
            get() = value

        fun data(): T = value
    }

    class Success<out T>(value: T) : ApiResponse<T>(value)

    sealed class Error<out T>(val value: T) : ApiResult<T>() {
        val data: T
            get() = value

        val body: T
            get() = value

        /** For a refused call the error is the refusing body itself. */
        override val error: T
            get() = value

        fun data(): T = value
    }

    sealed class Failure<out T>(value: T) : Error<T>(value)

    class Blocked<out T>(value: T) : Failure<T>(value)

    /** A non-2xx answer; description is the server's error text, empty for a 401. */
    class HttpError(val code: Int, val description: String?) : ApiResult<Nothing>()

    open class ApiError(val exception: Throwable) : ApiResult<Nothing>()

    class Exception(exception: Throwable) : ApiError(exception)

    /** The text to show for a failed call; null for a success. */
    val message: String?
        get() = when (this) {
            is ApiResponse -> null
            is Error -> (value as? BaseModel)?.message
            is HttpError -> description
            is ApiError -> exception.message
        }

    /**
     * The error object: the refusing body, the HTTP description or the thrown exception; null for
     * a success.
     */
    open val error: Any?
        get() = when (this) {
            is ApiResponse -> null
            is Error -> value
            is HttpError -> description
            is ApiError -> exception
        }

    /** What an error observer is given: the text when there is one, otherwise the error object. */
    val errorRes: Any?
        get() = message?.takeIf { it.isNotBlank() } ?: error

    /** The backend's "NIM-n" code of a refused call, or the HTTP status of a non-2xx answer. */
    val errorCode: String?
        get() = when (this) {
            is Error -> (value as? BaseModel)?.code
            is HttpError -> code.toString()
            else -> null
        }

    fun message(): String? = message

    fun errorMessage(): String? = message

    fun error(): Any? = error
}
