package app.station

import dk.ixvovo.bright.payment_options.model.IdTokenPaymentMethod
import dk.ixvovo.bright.payment_options.model.SelectedPaymentMethod

/**
 * A continuation for starting a remote charging session.
 *
 * @param viewModel The remote charging view model.
 * @param paymentMethod The selected payment method.
 */
class StartRemoteChargingContinuation(
    private val viewModel: RemoteChargingViewModel,
    private val paymentMethod: SelectedPaymentMethod,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Starts the remote charging session.
     */
    /** The launch-block form, as the payment page launches it: (view model, method, null). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Get the station repository from the view model.
        val repository = viewModel.chargeFlowViewModel

        // Get the ID token and flat rate from the selected payment method.
        val idToken = (paymentMethod as IdTokenPaymentMethod).idToken
        // Like the cast above, this throws ClassCastException unless the selected method is an
        // IdTokenPaymentMethod, so this continuation may only be built for ID-token payments.
        val flatRate = (paymentMethod as IdTokenPaymentMethod).flatRate

        // Create the ID token session.
        repository.createIdTokenSession(idToken, flatRate)
    }
}
