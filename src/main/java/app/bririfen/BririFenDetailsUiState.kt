/*
 * Detail sheet state; defaults give empty text and no rows.
 */
package app.bririfen

data class BririFenDetailsUiState(
    val address: String = "",
    val customerId: String = "",
    val agreementId: String = "",
    val subscriptionDetails: List<SubscriptionDetail> = emptyList()
)
