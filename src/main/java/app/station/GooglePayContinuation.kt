package app.station

import app.charging.station.SessionState
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import dk.ixvovo.bright.payment_options.model.GooglePayPaymentMethod
import dk.ixvovo.bright.payment_options.model.SelectedPaymentMethod

/**
 * A continuation for handling Google Pay payments.
 *
 * @param viewModel The remote charging view model.
 * @param paymentMethod The selected payment method.
 */
class GooglePayContinuation(
    private val viewModel: RemoteChargingViewModel,
    private val paymentMethod: SelectedPaymentMethod,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Handles the Google Pay payment.
     */
    /** The launch-block form, as the payment page launches it: (view model, method, null). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Get the station repository from the view model.
        val repository = viewModel.chargeFlowViewModel

        // Get the Google Pay payment method.
        val googlePayMethod: PaymentMethod = (paymentMethod as GooglePayPaymentMethod).paymentMethod

        // Set the selected payment method to Adyen.
        repository.selectedPaymentMethod = AdyenPaymentMethod(googlePayMethod)

        // Set the state to Google Pay.
        repository.state.value = SessionState.GOOGLE_PAY
    }
}
