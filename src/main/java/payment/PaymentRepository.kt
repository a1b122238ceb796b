/*
 * Wraps the backend payment API for the signed-in customer: listing stored payment methods,
 * starting a charging payment, storing or deleting a card, and submitting follow-up payment
 * details. Each method first needs a customer id from the session and returns early without one,
 * then maps the ApiResult into a result. Creating a payment and submitting details use the
 * long-timeout client, and the other calls use the standard one. Failures become Either.Left
 * holding a string resource id and successes become Either.Right, except getPaymentMethods, which
 * signals failure with null. Successful payments and card changes also send analytics events.
 */
package payment

import app.analytics.AnalyticsTracker
import app.analytics.Either
import android.content.Context
import api.ApiResult
import api.PaymentApi
import app.auth.observers.AuthenticationManager
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.adyen.checkout.redirect.RedirectComponent as PaymentRedirect
import dk.ixvovo.api.dto.payment.PaymentDetailsRequest
import dk.ixvovo.api.dto.payment.PaymentDetailsResponse
import dk.ixvovo.api.dto.payment.PaymentRequest
import dk.ixvovo.api.dto.payment.PaymentResponse
import dk.ixvovo.api.dto.payment.PaymentStoredRequest
import dk.ixvovo.app.R
import dk.ixvovo.bright.payment.model.getPaymentErrorTextResource
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import logging.AppLogger
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import util.LocaleUtils
import kotlin.lazy

/**
 * Every dependency is resolved from Koin lazily, so nothing is looked up until a method first uses
 * it.
 */
class PaymentRepository : KoinComponent {
    /**
     * Two PaymentApi instances are told apart by Koin qualifier. makePayment and
     * updatePaymentDetails use the long-timeout one.
     */
    internal val paymentApi: PaymentApi by lazy { get(named("PaymentApi")) }
    private val paymentApiLongTimeout: PaymentApi by lazy { get(named("PaymentApiLongTimeout")) }
    internal val context: Context by lazy { get() }
    internal val session: AuthenticationManager by lazy { get() }
    private val analytics: AnalyticsTracker by lazy { get() }

    /**
     * Returns null in three cases: no customer id, a non-success ApiResult, or a success whose
     * status flag is false.
     */
    suspend fun getPaymentMethods(): PaymentMethodsApiResponse? {
        // Only the language part of the locale is sent, for example "da" from a da-DK locale.
        val locale = LocaleUtils.getLocale(context).language
        val customerId = session.getCustomerId() ?: return null
        return when (val response = paymentApi.getStoredPaymentMethods(customerId, locale)) {
            is ApiResult.ApiSuccess -> if (response.body.status) {
                AppLogger.s("Payment methods SUCCESS: $response")
                response.body.data
            } else {
                AppLogger.e("Payment methods unsuccessful: $response")
                null
            }
            else -> {
                AppLogger.e("Payment methods ERROR: $response")
                null
            }
        }
    }

    /**
     * Gives Right only when status is true and data is non-null. A true status with null data
     * takes the else branch and reports the server's statusMessage.
     */
    suspend fun makePayment(
        chargepointId: String,
        connectorId: String,
        paymentMethodDetails: PaymentMethodDetails,
        keepCharging: Boolean,
    ): Either<Int, PaymentResponse> {
        val customerId = session.getCustomerId() ?: return Either.Left(getPaymentErrorTextResource())

        // connectorId must parse as an Int, or toInt throws NumberFormatException before any
        // request is made. The redirect return URL lets a redirect-based payment flow come back
        // into the app.
        return when (val response = paymentApiLongTimeout.createPayment(customerId, PaymentRequest(chargepointId, connectorId.toInt(), paymentMethodDetails, PaymentRedirect.getReturnUrl(context), keepCharging))) {
            is ApiResult.ApiSuccess -> if (response.body.status && response.body.data != null) {
                // The condition above already checked that data is non-null. The block hands back
                // that same object, so the !! receives it and wraps it in Right.
                response.body.data?.let { paymentResponse ->
                    AppLogger.s("Make payment success: ${response.body.data}")

                    // Only Google Pay and card details produce an analytics event. Any other
                    // method type is returned without tracking.
                    when (paymentMethodDetails) {
                        is GooglePayPaymentMethod -> {
                            analytics.trackChargingStartedGooglePay(connectorId, chargepointId)
                        }
                        is CardPaymentMethod -> {
                            analytics.trackChargingStartedCreditCard(connectorId, chargepointId)
                        }
                    }
                    paymentResponse
                }!!.let { Either.Right(it) }
            } else {
                AppLogger.e("Make payment unsuccessful: $response")
                Either.Left(getPaymentErrorTextResource(response.body.statusMessage))
            }
            else -> {
                AppLogger.e("Make payment ERROR: $response")
                Either.Left(getPaymentErrorTextResource())
            }
        }
    }

    /**
     * Unlike makePayment, a true status with null data still succeeds as Right(null), which is why
     * the success type is nullable.
     */
    suspend fun makeStoredPayment(
        paymentMethodDetails: PaymentMethodDetails
    ): Either<Int, PaymentResponse?> {
        val customerId = session.getCustomerId() ?: return Either.Left(getPaymentErrorTextResource())

        return when (
            val response = paymentApi.addStoredPaymentMethod(
                customerId,
                PaymentStoredRequest(paymentMethodDetails, PaymentRedirect.getReturnUrl(context))
            )
        ) {
            is ApiResult.ApiSuccess -> if (response.body.status) {
                AppLogger.s("Make stored payment success: ${response.body.data}")

                // Only card details are tracked, using their stored method id and brand.
                when (paymentMethodDetails) {
                    is CardPaymentMethod -> {
                        analytics.trackStoredPaymentCardAdded(
                            paymentMethodDetails.storedPaymentMethodId,
                            paymentMethodDetails.brand
                        )
                    }
                }

                Either.Right(response.body.data)
            } else {
                AppLogger.e("Make stored payment unsuccessful: $response")
                Either.Left(getPaymentErrorTextResource(response.body.statusMessage))
            }
            else -> {
                AppLogger.e("Make stored payment ERROR: $response")
                Either.Left(getPaymentErrorTextResource())
            }
        }
    }

    /**
     * Every failure path maps to the same fixed delete-error string, and the server's
     * statusMessage is ignored. cardBrand is used only for the analytics event.
     */
    suspend fun deleteStoredPayment(
        storedPaymentId: String,
        cardBrand: String
    ): Either<Int, Unit> {
        val customerId =
            session.getCustomerId() ?: return Either.Left(R.string.stored_cards_delete_error)

        return when (
            val response = paymentApi.deleteStoredPaymentMethod(customerId, storedPaymentId)
        ) {
            is ApiResult.ApiSuccess -> if (response.body.status) {
                AppLogger.s("Delete stored payment success: ${response.body.data}")

                analytics.trackDeleteStoredPaymentCard(storedPaymentId, cardBrand)

                Either.Right(Unit)
            } else {
                AppLogger.e("Delete stored payment unsuccessful: $response")
                Either.Left(R.string.stored_cards_delete_error)
            }
            else -> {
                AppLogger.e("Delete stored card ERROR: $response")
                Either.Left(R.string.stored_cards_delete_error)
            }
        }
    }

    /**
     * connectorId may be null, which sends a null connector. A non-null value must parse as an
     * Int, or toInt throws.
     */
    suspend fun updatePaymentDetails(
        details: JSONObject,
        paymentId: String?,
        connectorId: String?,
    ): Either<Int, PaymentDetailsResponse> {
        val customerId = session.getCustomerId() ?: return Either.Left(getPaymentErrorTextResource())

        // Re-parse the Adyen details into a JSON tree for the request body
        JsonParser()
        // The org.json object is serialised to text and parsed back so that the Gson-based request
        // can carry it as a JsonObject tree.
        val detailsJson: JsonObject = JsonParser.parseString(details.toString()).asJsonObject

        // The paymentId argument is sent as the request's chargePointId field.
        return when (val response = paymentApiLongTimeout.submitPaymentDetails(customerId, PaymentDetailsRequest(chargePointId = paymentId, connectorId = connectorId?.toInt(), details = detailsJson))) {
            is ApiResult.ApiSuccess -> if (response.body.status && response.body.data != null) {
                // Same pattern as in makePayment: data was checked non-null above, so the !!
                // receives the response that is wrapped in Right.
                response.body.data?.let { paymentResponse ->
                    AppLogger.s("Payment details success: ${response.body.data}")

                    paymentResponse
                }!!.let { Either.Right(it) }
            } else {
                AppLogger.e("Payment details unsuccessful: $response")
                Either.Left(getPaymentErrorTextResource(response.body.statusMessage))
            }
            else -> {
                AppLogger.e("Payment details ERROR: $response")
                Either.Left(getPaymentErrorTextResource())
            }
        }
    }
}
