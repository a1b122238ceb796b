/*
 * Carries a required evseId and idTag together; neither field accepts null.
 */
package dk.ixvovo.api.dto.roaming

data class RoamingSubscriptionPaymentRequest(
    val evseId: String,
    val idTag: String,
)
