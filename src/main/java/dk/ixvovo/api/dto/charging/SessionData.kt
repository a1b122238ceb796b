/*
 * Nullable snapshot of a session's meter value, identities, statuses, transaction and prices; any
 * field may be absent.
 */
package dk.ixvovo.api.dto.charging

import com.google.gson.annotations.SerializedName

data class SessionData(
  val meterValue: String?,
  val chargePointIdentity: String?,
  val connectorIdentity: String?,
  val idTag: String?,
  @field:SerializedName("crmId")
  val customerId: String?,
  val success: Boolean?,
  val cpmsStatus: String?,
  val connectorStatus: String?,
  val reason: String?,
  val transactionId: String?,
  val kwHPrice: Double?,
  val price: Double?,
  val priceExclVAT: Double?
)
