package network

/**
 * Result of a backend call: the response on success, or which kind of error occurred.
 */
sealed class Outcome {
    data class Success(val value: Any? = null) : Outcome()

    /** The request did not reach the server or timed out. */
    object NetworkError : Outcome()

    /** The server answered with an error. */
    object Failure : Outcome()
}
