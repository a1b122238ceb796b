/*
 * Holds the refusal reason code parsed from a payment status message, along with the codes that
 * map to specific error texts.
 */
package dk.ixvovo.bright.payment.model

import com.google.gson.annotations.SerializedName

internal data class StatusMessage(
    @SerializedName("refusal-reason-code")
    val errorCode: Int?
) {
    companion object {
        const val ERROR_EXPIRED_CARD = 6
        const val ERROR_CVC_DECLINED = 24
        const val ERROR_INVALID_CARD_NUMBER = 8
    }
}
