/*
 * Carries a customer id, which Gson names crmId, and a latest-session-only flag.
 */
package dk.ixvovo.api.dto.charging

import com.google.gson.annotations.SerializedName

data class SearchSessionRequest(
  @field:SerializedName("crmId")
  val customerId: Int,
  val latestSessionOnly: Boolean
)
