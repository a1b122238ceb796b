/*
 * Fetches a reservation's payment item in the device language and returns its VAT-inclusive amount
 * as text, or null when there is no user token, the status is false, data is missing or the call
 * fails.
 */
package payment

import util.LocaleUtils
import api.ApiResult
import dk.ixvovo.bright.payment_options.model.asPriceString
import logging.AppLogger

class ReservationAmountCoroutine(private val holder: PaymentRepository, private val reservationId: String) {
  suspend operator fun invoke(): String? {
    val session = holder.session.userToken ?: return null
    val currentLanguage = LocaleUtils.getLocale(holder.context).language
    return when (val result = holder.paymentApi.getPaymentItem(session, reservationId, currentLanguage)) {
      is ApiResult.ApiSuccess -> if (result.body.status) {
        AppLogger.i("Payment item success: ${result.body.data}")
        // The amount is divided by 100, so 12300 gives "123", while 12350 becomes 123.5 and is
        // formatted by asPriceString.
        result.body.data
          ?.let { it.reservationAmountInclVat / 100.0 }
          ?.let { if ((it % 1).equals(0.0)) it.toInt().toString() else it.asPriceString() }
      } else {
        AppLogger.d("Payment item unsuccessful: $result")
        null
      }
      else -> {
        AppLogger.d("Payment item ERROR: $result")
        null
      }
    }
  }
}
