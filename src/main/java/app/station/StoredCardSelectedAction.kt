/*
 * Stores a chosen saved card as an Adyen payment method on the charge flow and moves the state to
 * STORED_CARD.
 */
package app.station

import app.charging.station.SessionState
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import dk.ixvovo.bright.payment_options.model.SelectedPaymentMethod
import dk.ixvovo.bright.payment_options.model.StoredCardPaymentMethod

/**
 * Works as a coroutine block; scope and continuation are ignored and launching it runs the plain
 * invoke.
 */
class StoredCardSelectedAction (
    private val viewModel: RemoteChargingViewModel,
    private val selectedMethod: SelectedPaymentMethod,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The launch-block form, as the payment page launches it: (view model, method, null). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    /**
     * selectedMethod must be a StoredCardPaymentMethod, or the cast throws before anything
     * changes; the method is set before the state.
     */
    operator fun invoke() {
        viewModel.chargeFlowViewModel.let { model ->
            model.selectedPaymentMethod =
                AdyenPaymentMethod((selectedMethod as StoredCardPaymentMethod).paymentMethod)
            model.state.value = SessionState.STORED_CARD
        }
    }
}
