/*
 * Holds three required strings: a charge point, a connector and an id token.
 */
package dk.ixvovo.api.dto.charging

data class CreateSubscriptionSessionBody(
  val chargePoint: String,
  val connector: String,
  val idToken: String
)
