package dk.ixvovo.bright.payment_options.model

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

/**
 * Represents google pay details needed for a checkout.
 */
data class GooglePayPaymentMethod(
    val paymentMethod: PaymentMethod
) : SelectedPaymentMethod()
