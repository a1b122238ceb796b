package dk.ixvovo.bright.payment_options.model

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

/**
 * A credit card which has not been stored previously and needs to be entered with Adyen.
 */
data class CreditCardPaymentMethod(
    val paymentMethod: PaymentMethod
) : SelectedPaymentMethod()
