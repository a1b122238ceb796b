/*
 * Turns a JSON status message that carries a refusal reason code into the string resource for the
 * matching payment error text.
 */
package dk.ixvovo.bright.payment.model

import androidx.annotation.StringRes

import dk.ixvovo.app.R

import com.google.gson.Gson

@StringRes
fun getPaymentErrorTextResource(statusMessage: String? = null): Int {
    val statusMessageData: StatusMessage? = try {
        Gson().fromJson(statusMessage, StatusMessage::class.java) as StatusMessage?
    } catch (e: Exception) {
        // Parsing failures are caught here, so the function still returns a resource.
        null
    }
    val refusalErrorCode = statusMessageData?.errorCode
    val errorRes = when (refusalErrorCode) {
        StatusMessage.ERROR_EXPIRED_CARD -> R.string.payment_error_card_expired
        StatusMessage.ERROR_CVC_DECLINED -> R.string.payment_error_cvc_declined
        StatusMessage.ERROR_INVALID_CARD_NUMBER -> R.string.payment_error_invalid_card_number
        // A missing code gets the generic charge error, and any unrecognised code gets the
        // other-error text.
        null -> R.string.charge_flow_payment_error
        else -> R.string.payment_error_other
    }
    return errorRes
}
