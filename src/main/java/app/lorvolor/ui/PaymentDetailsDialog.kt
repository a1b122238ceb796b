package app.lorvolor.ui

import androidx.core.os.bundleOf
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import payment.PaymentProvider

/**
 * The card-entry dialog of the stored-cards screen: a [StoredCardBottomSheet] for [method] (the
 * provider's "scheme" method), whose card component comes from [provider]. Entered details go to
 * the callback, which answers through a [PaymentDetailsCallback].
 */
object PaymentDetailsDialog {

    /** Told the outcome of the stored payment made with the entered card details. */
    interface PaymentDetailsCallback : PaymentSessionListener

    fun newInstance(
        method: AdyenPaymentMethod,
        provider: PaymentProvider?,
        callback: CardActionListener
    ): StoredCardBottomSheet = StoredCardBottomSheet().apply {
        // Read back in onCreateView, where the card component for it is made.
        arguments = bundleOf("payment_method" to method)
        paymentFactory = provider
        listener = callback
    }
}
