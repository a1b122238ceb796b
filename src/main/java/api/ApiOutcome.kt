package api

/**
 * Success may still carry a null body, while Empty and Missing carry nothing.
 */
sealed class ApiOutcome {
    data class ApiSuccess<out T: Any>(val body: T? = null) : ApiOutcome()
    object Empty : ApiOutcome()
    object Missing : ApiOutcome()
}
