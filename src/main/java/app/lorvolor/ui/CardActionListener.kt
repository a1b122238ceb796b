/*
 * Callbacks for a card sheet: one for dismissal, and one that hands over payment method details
 * with a callback for the reply.
 */
package app.lorvolor.ui

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import app.lorvolor.ui.PaymentDetailsDialog.PaymentDetailsCallback

interface CardActionListener {
    fun onDismiss()

    fun onPaymentDetails(details: PaymentMethodDetails, callback: PaymentDetailsCallback)
}
