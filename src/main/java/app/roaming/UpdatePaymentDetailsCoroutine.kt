/*
 * Forwards extra payment details for a roaming session and returns either an Int error from
 * getPaymentErrorTextResource or a RoamingPaymentDetailsResponse. The org.json details are turned
 * into a Gson JsonObject, wrapped with the session id in a RoamingPaymentDetailsRequest, and sent
 * through repository.api.createPaymentDetails.
 */
package app.roaming

import api.ApiResult
import app.analytics.Either
import app.analytics.Either.Left
import app.analytics.Either.Right
import dk.ixvovo.api.dto.roaming.RoamingPaymentDetailsRequest
import dk.ixvovo.api.dto.roaming.RoamingPaymentDetailsResponse
import dk.ixvovo.bright.payment.model.getPaymentErrorTextResource
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject
import logging.AppLogger

class UpdatePaymentDetailsCoroutine(
    private val repository: RoamingSessionRepository,
    private val details: JSONObject,
    private val sessionId: String
) {

    suspend operator fun invoke(): Either<Int, RoamingPaymentDetailsResponse> {
        // With no customer id the request is skipped, and the no-argument error form is returned.
        val customerId = repository.authProvider.getCustomerId() ?: return Left(getPaymentErrorTextResource())

        JsonParser()
        // The details go in as their JSON string form. The JsonObject value returned by these calls is
        // what the request carries.
        val detailsJson: JsonObject = JsonParser.parseString(details.toString()).asJsonObject
        val roamingPaymentDetailsRequest = RoamingPaymentDetailsRequest(sessionId, detailsJson)

        return when (val result = repository.api.createPaymentDetails(customerId, roamingPaymentDetailsRequest)) {
            is ApiResult.ApiSuccess -> {
                result.body.run {
                    val responseData = data
                    // A true status alone is not enough, because null data also counts as failure.
                    if (status && responseData != null) {
                        AppLogger.logger.info("Payment details success: ${data}")
                        return Right(responseData)
                    } else {
                        AppLogger.logger.debug("Payment details unsuccessful: $result")
                        // The server's statusMessage goes into the error lookup here. The
                        // non-success branch below uses the no-argument form instead.
                        return Left(getPaymentErrorTextResource(statusMessage))
                    }
                }
            }
            else -> {
                AppLogger.logger.debug("Payment details ERROR: $result")
                return Left(getPaymentErrorTextResource())
            }
        }
    }
}
