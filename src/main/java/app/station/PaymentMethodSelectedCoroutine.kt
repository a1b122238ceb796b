/*
 * Records a chosen Adyen payment method on the charge flow view model and moves its state to
 * CREDIT_CARD_VIEW, either through a direct suspend call or through the class that wraps the call
 * as a launch block.
 */
package app.station

import app.charging.station.SessionState
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod

suspend fun paymentMethodSelectedCoroutine(
    viewModel: RemoteChargingViewModel,
    adyenPaymentMethod: AdyenPaymentMethod
){
    viewModel.chargeFlowViewModel.apply {
        // Stores a new AdyenPaymentMethod built from the argument's asPaymentMethod, not the
        // passed object itself, and sets it before the state change so anything reacting to
        // CREDIT_CARD_VIEW can already read it.
        selectedPaymentMethod = AdyenPaymentMethod(adyenPaymentMethod.asPaymentMethod)
        state.value = SessionState.CREDIT_CARD_VIEW
    }
}

/**
 * The launch-block form of paymentMethodSelectedCoroutine, as callers pass it to launch:
 * PaymentMethodSelectedCoroutine(args.., null). The trailing continuation argument is unused.
 */
class PaymentMethodSelectedCoroutine(
    private val viewModel: RemoteChargingViewModel,
    private val paymentMethod: AdyenPaymentMethod,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope given by launch is not used; the call simply delegates to the top-level function.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        paymentMethodSelectedCoroutine(viewModel, paymentMethod)
    }
}
