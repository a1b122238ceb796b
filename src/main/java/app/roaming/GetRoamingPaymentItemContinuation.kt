/*
 * Fetches the reservation amount for one EVSE in the device language and formats it for display,
 * returning null when the call fails, the body status is false or the body has no data.
 */
package app.roaming

import api.ApiResult.ApiSuccess
import util.LocaleUtils
import logging.AppLogger
import dk.ixvovo.bright.payment_options.model.asPriceString
import dk.ixvovo.bright.roaming.model.RoamingPaymentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RoamingRepository.getRoamingPaymentItem(evseId: String): RoamingPaymentItem? {
    return withContext(Dispatchers.IO) {
        val currentLanguage = LocaleUtils.currentLocale(context).language

        when (val itemResult = roamingApi.getRoamingItem(evseId, currentLanguage)) {
            is ApiSuccess -> {
                if (itemResult.body.status) {
                    itemResult.body.data?.let {
                        AppLogger.logger.info("Roaming payment item success: $it")
                        // The amount arrives in hundredths, and whole values drop their decimals:
                        // 5000 gives 50.0 and then "50", while 1250 gives 12.5 and goes through
                        // asPriceString.
                        val roamingAmount = (it.reservationAmountInclVat / 100.0)
                        val amount =
                            if ((roamingAmount % 1).equals(.0)) roamingAmount.toInt()
                                .toString() else roamingAmount.asPriceString()

                        RoamingPaymentItem(
                            reservationAmountString = amount,
                            currency = it.currencyCode
                        )
                    }
                } else {
                    AppLogger.logger.error("Roaming payment item unsuccessful: $itemResult")
                    null
                }
            }

            else -> {
                // Any result other than ApiSuccess, including errors, ends here with null.
                AppLogger.logger.error("Roaming payment item ERROR: $itemResult")
                null
            }
        }
    }
}
