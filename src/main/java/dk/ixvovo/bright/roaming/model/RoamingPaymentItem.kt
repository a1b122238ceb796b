/*
 * Pairs a reservation amount, kept as a string, with its currency string.
 */
package dk.ixvovo.bright.roaming.model

data class RoamingPaymentItem(
    val reservationAmountString: String,
    val currency: String,
)
