/*
 * Models a one-time payment outcome: success with an optional session id, an Adyen action still to
 * perform, or an error.
 */
package dk.ixvovo.bright.payment.model

import androidx.annotation.StringRes

import com.adyen.checkout.components.model.payments.response.Action

sealed class OneTimePaymentResult {
    data class Success(val sessionId: String? = null) : OneTimePaymentResult()
    data class ActionRequired(val action: Action) : OneTimePaymentResult()
    data class Error(@StringRes val errorRes: Int? = null) : OneTimePaymentResult()
}
