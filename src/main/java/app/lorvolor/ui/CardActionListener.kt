package app.lorvolor.ui

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails

/**
 * The card UI reports either dismissal or entered details with a callback.
 */
interface CardActionListener {
    fun onDismiss()

    fun onPaymentDetails(details: PaymentMethodDetails, callback: PaymentDetailsCallback)
}
