package dk.ixvovo.api.dto.charging

import com.google.gson.annotations.SerializedName as c_2

/**
 * customerId is an Int here, but a nullable String in SessionData.
 */
data class SearchSessionRequest(
  @field:c_2("crmId")
  val customerId: Int,
  val latestSessionOnly: Boolean
)
