/*
 * Wraps one required session id string as a single body object.
 */
package dk.ixvovo.api.dto.charging

data class SessionAbortBody(
  val sessionId: String
)
