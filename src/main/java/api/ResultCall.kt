/*
 * Wraps a Retrofit call so every outcome, success or failure, reaches the callback as a successful
 * Response holding an ApiResult. onResponse classifies HTTP replies by status, body and parsed
 * error body, attaching headers; onFailure maps exceptions to result types. Other Call methods
 * forward to the delegate; only enqueue is supported.
 */
package api

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.io.AccessDeniedException

class ResultCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E?>,
) : Call<ApiResult<S, E>> {

    override fun enqueue(callback: Callback<ApiResult<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                val body = response.body()
                val code = response.code()
                val resultBodyEmpty = response.errorBody()
                var error: E? = null
                // A length of -1 (unknown) still triggers conversion; a converter exception is
                // swallowed and leaves error null, so the result falls through to the 401 or
                // unknown branches.
                if (resultBodyEmpty != null && resultBodyEmpty.contentLength() != 0L) {
                    try {
                        error = errorConverter.convert(resultBodyEmpty)
                    } catch (e: Exception) {
                        // ignore
                    }
                }
                val result = if (response.isSuccessful) {
                    if (body != null) {
                        ApiResult.ApiSuccess(body)
                    } else {
                        // A 2xx reply without a body, such as 204, cannot become ApiSuccess since
                        // its body is non-null.
                        ApiResult.UnknownError(null)
                    }
                } else {
                    // A parsed error body wins over the status: a 401 with a convertible body
                    // becomes ApiError(error, 401), not UnauthorizedError.
                    when {
                        error != null -> ApiResult.ApiError(error, code)
                        code == 401 -> ApiResult.UnauthorizedError(null)
                        else -> ApiResult.UnknownError(null)
                    }
                }.apply {
                    rawResponse = response.headers()
                }

                callback.onResponse(this@ResultCall, Response.success(result))
            }

            override fun onFailure(call: Call<S>, throwable: Throwable) {
                // Order matters: AccessDeniedException and SocketTimeoutException are both
                // IOException subclasses, so they must be matched before the generic IOException
                // case.
                val networkResponse = when (throwable) {
                    is AccessDeniedException -> ApiResult.UnauthorizedError(throwable)
                    is SocketTimeoutException -> ApiResult.SocketTimeoutError(throwable)
                    is IOException -> ApiResult.NetworkError(throwable)
                    else -> ApiResult.UnknownError(throwable)
                }
                callback.onResponse(this@ResultCall, Response.success(networkResponse))
            }
        })
    }

    override fun isExecuted() = delegate.isExecuted

    override fun clone() = ResultCall(delegate.clone(), errorConverter)

    override fun cancel() = delegate.cancel()

    override fun request(): Request = delegate.request()

    override fun execute(): Response<ApiResult<S, E>> = throw UnsupportedOperationException()

    override fun isCanceled() = delegate.isCanceled

    override fun timeout(): Timeout = delegate.timeout()
}
