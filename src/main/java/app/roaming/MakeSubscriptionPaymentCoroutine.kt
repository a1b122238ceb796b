/*
 * Starts a roaming session paid with an existing payment method by sending the session id and
 * payment method id to repository.api.startSession. On success it returns the String data. Every
 * failure, whether a missing customer id, a false status, null data or a non-success ApiResult,
 * yields the same R.string.charge_flow_payment_error resource.
 */
package app.roaming

import api.ApiResult
import app.analytics.Either
import app.analytics.Either.Left
import app.analytics.Either.Right
import dk.ixvovo.api.dto.roaming.RoamingSubscriptionPaymentRequest
import dk.ixvovo.app.R
import logging.AppLogger

class MakeSubscriptionPaymentCoroutine(
    private val repository: RoamingSessionRepository,
    private val sessionId: String,
    private val paymentMethodId: String
) {
    suspend operator fun invoke(): Either<Int, String> {
        val customerId = repository.authProvider.getCustomerId() ?: return Left(R.string.charge_flow_payment_error)
        val roamingPaymentRequest = RoamingSubscriptionPaymentRequest(sessionId, paymentMethodId)

        return when (val result = repository.api.startSession(customerId, roamingPaymentRequest)) {
            is ApiResult.ApiSuccess -> {
                result.body.run {
                    val responseData = data
                    // Both a true status and non-null data are needed. The local copy lets the
                    // null check carry over to Right.
                    if (status && responseData != null) {
                        AppLogger.logger.info("Make payment success: ${data}")
                        return Right(responseData)
                    } else {
                        AppLogger.logger.debug("Make payment unsuccessful: $result")
                        return Left(R.string.charge_flow_payment_error)
                    }
                }
            }
            else -> {
                AppLogger.logger.debug("Make payment ERROR: $result")
                return Left(R.string.charge_flow_payment_error)
            }
        }
    }
}
