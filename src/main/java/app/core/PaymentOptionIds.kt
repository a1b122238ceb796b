package app.core

/**
 * The payment option id of a stored payment method: its type and the provider's id for it, or
 * null when either is missing. The "stored-" prefix keeps these ids apart from the one-time
 * option ids, which are the bare type names.
 */
fun createOptionId(type: String?, storedPaymentMethodId: String?): String? {
    if (type.isNullOrBlank() || storedPaymentMethodId.isNullOrBlank()) return null
    return "stored-$type-$storedPaymentMethodId"
}
