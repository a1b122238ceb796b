/*
 * Carries a single non-null integer reservationAmountInclVat.
 */
package dk.ixvovo.api.dto.payment

data class PaymentItemResponse(
    val reservationAmountInclVat: Int
)
