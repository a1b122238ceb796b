/*
 * Outcome type: success with optional untyped body, empty, or missing.
 */
package api

sealed class ApiOutcome {
    data class Success(val body: Any? = null) : ApiOutcome()
    object Empty : ApiOutcome()
    object Missing : ApiOutcome()
}
