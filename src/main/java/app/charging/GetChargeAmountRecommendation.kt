/*
 * Fetches a recommended charge amount for one connector through the v4 IO API and turns it into a
 * ChargeAmountRecommendation. It returns null when there is no user token, when the call fails, or
 * when the body reports a false status.
 */
package app.charging

import api.ApiResult
import dk.ixvovo.bright.io.model.ChargeAmountRecommendation

/**
 * Retrieves the charge amount recommendation.
 *
 * @return the [ChargeAmountRecommendation] for the connector, or null on error.
 */
suspend fun getChargeAmountRecommendation(
    mngr: IOManager,
    connectorId: String,
    amount: Int,
): ChargeAmountRecommendation? {
    val jwt = mngr.authManager.userToken ?: return null
    // The recommended value is converted to Int and then clamped to 5..100, so a converted 3
    // becomes 5 and 120 becomes 100. The current value is converted but not clamped.
    return when (val response = mngr.ioApiV4.getChargeRecommendation(jwt, connectorId, amount)) {
        is ApiResult.ApiSuccess ->
            response.body.data.takeIf { response.body.status }
                ?.let { data ->
                    ChargeAmountRecommendation(
                        recommendedValue = data.recommendedPowerRequired.amount.toInt().coerceIn(5, 100),
                        currentValue = data.currentPowerRequired.amount.toInt(),
                        generatedAt = data.generatedAt,
                    )
                }

        else -> null
    }

}
