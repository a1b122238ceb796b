package dk.ixvovo.bright.payment_options.model

enum class PaymentOptionType {
    FLAT_RATE,
    NON_FLAT_RATE,
    STORED_CARD,
    GOOGLE_PAY,
    CREDIT_CARD;

    companion object {
        const val GOOGLE_PAY_ID = "paywithgoogle"
        const val CREDIT_CARD_ID = "scheme"

        /**
         * Determines if a paymentMethodId means the user intends to do a one time payment.
         */
        fun isOneTimePayment(paymentMethodId: String?) = listOf(GOOGLE_PAY_ID, CREDIT_CARD_ID).any { paymentMethodId?.startsWith(it) == true }

        /**
         * Needs an exact match, unlike isOneTimePayment, which accepts ids starting with these
         * prefixes; other types give null.
         */
        fun fromPaymentType(type: String) = when(type) {
            GOOGLE_PAY_ID -> GOOGLE_PAY
            CREDIT_CARD_ID -> CREDIT_CARD
            else -> null
        }
    }
}
