/*
 * All three fields are nullable, so callers must handle a missing session id or timestamp.
 */
package dk.ixvovo.api.dto.charging

data class SearchSessionResponse(
  val sessionId: String?,
  val internalSessionId: String?,
  val timeStamp: String?
)
