/*
 * Carries a session identifier as a payload with a single field.
 */
package dk.ixvovo.api.dto.charging

data class CreateSessionSessionIdData(
    val sessionId: String,
)
