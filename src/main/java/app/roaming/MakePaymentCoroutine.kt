/*
 * Sends a payment for a roaming session and returns either an Int error from
 * getPaymentErrorTextResource or the response data. The customer id, a return URL built from the
 * repository's context, the session id, the payment details and the storeDetails flag go into one
 * RoamingPaymentRequest for repository.api.createPayment.
 */
package app.roaming

import api.ApiResult
import app.analytics.Either
import app.analytics.Either.Left
import app.analytics.Either.Right
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import dk.ixvovo.api.dto.roaming.RoamingPaymentRequest
import dk.ixvovo.api.dto.roaming.RoamingPaymentResponse
import dk.ixvovo.bright.payment.model.getPaymentErrorTextResource
import payment.PaymentHelper
import logging.AppLogger

class MakePaymentCoroutine(
    private val repository: RoamingSessionRepository,
    private val sessionId: String,
    private val paymentDetails: PaymentMethodDetails,
    private val storeDetails: Boolean
) {
    suspend operator fun invoke(): Either<Int, RoamingPaymentResponse> {
        // Without a customer id no request is sent, and the no-argument error form is returned.
        val customerId = repository.authProvider.getCustomerId() ?: return Left(getPaymentErrorTextResource())
        val returnUrl = PaymentHelper.getReturnUrl2(repository.context)
        val roamingPaymentRequest =
            RoamingPaymentRequest(sessionId, paymentDetails, returnUrl, storeDetails)

        return when (val result = repository.api.createPayment(customerId, roamingPaymentRequest)) {
            is ApiResult.ApiSuccess -> {
                result.body.run {
                    val responseData = data
                    // Success needs both a true status and non-null data. Copying data to a local
                    // lets the null check carry over to Right.
                    if (status && responseData != null) {
                        AppLogger.logger.info("Make payment success: ${data}")
                        return Right(responseData)
                    } else {
                        AppLogger.logger.debug("Make payment unsuccessful: $result")
                        // Here the server's statusMessage is passed in to build the error, unlike
                        // the two other Left paths.
                        return Left(getPaymentErrorTextResource(statusMessage))
                    }
                }
            }
            else -> {
                AppLogger.logger.debug("Make payment ERROR: $result")
                return Left(getPaymentErrorTextResource())
            }
        }
    }
}
