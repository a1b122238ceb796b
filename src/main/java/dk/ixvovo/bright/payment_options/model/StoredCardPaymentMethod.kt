package dk.ixvovo.bright.payment_options.model

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod

/**
 * Represents a payment method that has been stored with Adyen.
 */
data class StoredCardPaymentMethod(val paymentMethod: StoredPaymentMethod) : SelectedPaymentMethod()
