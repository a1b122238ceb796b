/*
 * A reservation amount, including VAT, as an integer, with its currency code.
 */
package dk.ixvovo.api.dto.roaming

data class RoamingPaymentItemResponse(
    val reservationAmountInclVat: Int,
    val currencyCode: String,
)
