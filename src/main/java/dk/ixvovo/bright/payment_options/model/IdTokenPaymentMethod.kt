package dk.ixvovo.bright.payment_options.model

/**
 * Represents a payment method backed by an [idToken].
 */
data class IdTokenPaymentMethod(val idToken: String, val flatRate: Boolean) : SelectedPaymentMethod()
