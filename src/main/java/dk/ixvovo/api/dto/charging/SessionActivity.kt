/*
 * Describes one session event with a required state and data, and an optional activity name and
 * timestamp.
 */
package dk.ixvovo.api.dto.charging

import java.util.Date

data class SessionActivity(
  val state: String,
  val activityName: String?,
  val data: SessionData,
  val timestamp: Date?
)
