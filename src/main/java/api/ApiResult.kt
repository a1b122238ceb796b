package api

import okhttp3.Headers
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.io.AccessDeniedException

/**
 * T is the parsed success body and U the parsed error body. Non-HTTP failures use Nothing for
 * both, so they fit any result type.
 */
sealed class ApiResult<out T: Any, out U: Any?> {
    /**
     * Success response with body
     */
    data class ApiSuccess<out T: Any>(val body: T) : ApiResult<T, Nothing>()

    /**
     * Failure response with body
     */
    data class ApiError<out U: Any>(val body: U, val code: Int) : ApiResult<Nothing, U>()

    /**
     * Network failure (IOException)
     */
    data class NetworkError(val error: IOException) : ApiResult<Nothing, Nothing>()

    /**
     * SocketTimeoutException
     */
    data class SocketTimeoutError(val error: SocketTimeoutException) : ApiResult<Nothing, Nothing>()

    /**
     * Unauthorized errors (401 or AccessDeniedException)
     */
    data class UnauthorizedError(val error: AccessDeniedException?) : ApiResult<Nothing, Nothing>()

    /**
     * For example, json parsing error
     */
    data class UnknownError(val error: Throwable?) : ApiResult<Nothing, Nothing>()

    /**
     * This is set after construction and kept outside the data class constructors, so equals,
     * hashCode and copy ignore it.
     */
    var rawResponse: Headers? = null

}
