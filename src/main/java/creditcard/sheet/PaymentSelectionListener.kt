/*
 * Receives the method details chosen in the card sheet and whether they should be stored.
 */
package creditcard.sheet

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails

interface PaymentSelectionListener {
    fun onPaymentSelected(
        paymentMethod: PaymentMethodDetails,
        shouldStorePaymentData: Boolean,
    )
}
