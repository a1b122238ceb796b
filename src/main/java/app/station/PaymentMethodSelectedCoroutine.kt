package app.station

import app.charging.station.SessionState
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod

suspend fun paymentMethodSelectedCoroutine(
    viewModel: RemoteChargingViewModel,
    adyenPaymentMethod: AdyenPaymentMethod
){
    viewModel.getChargeFlowViewModel().apply {
        // Stores a new wrapper around the chosen method, then shows the card view.
        selectedPaymentMethod = AdyenPaymentMethod(adyenPaymentMethod.asPaymentMethod)
        state.value = SessionState.CREDIT_CARD_VIEW
    }
}
