/*
 * Retrofit endpoints for payments keyed by user token: listing, adding and deleting stored payment
 * methods, creating a payment, submitting further payment details and fetching the payment item
 * for a charge point. Listing uses the checkout library's payment-methods response type, while the
 * other bodies are local request and response types. Every call yields ApiResult, so HTTP and
 * network failures come back as values.
 */
package api

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.payment.PaymentDetailsRequest
import dk.ixvovo.api.dto.payment.PaymentDetailsResponse
import dk.ixvovo.api.dto.payment.PaymentItemResponse
import dk.ixvovo.api.dto.payment.PaymentRequest
import dk.ixvovo.api.dto.payment.PaymentResponse
import dk.ixvovo.api.dto.payment.PaymentStoredRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentApi {
    /**
     * Lists stored methods with GET; addStoredPaymentMethod posts to the same path to add one.
     */
    @GET("{userToken}/payments/methods")
    suspend fun getStoredPaymentMethods(
        @Path("userToken") userToken: String,
        @Query("clientLocale") clientLocale: String,
    ): ApiResult<ApiData<PaymentMethodsApiResponse?>, Error>

    /**
     * Creates a payment and returns the payment for the customer
     *
     * @param userToken     User token
     * @param body          Payment request
     * @return PaymentResponse
     */
    @POST("{userToken}/payments/create")
    suspend fun createPayment(
        @Path("userToken") userToken: String,
        @Body body: PaymentRequest,
    ): ApiResult<ApiData<PaymentResponse?>, Error>

    @POST("{userToken}/payments/methods")
    suspend fun addStoredPaymentMethod(
        @Path("userToken") userToken: String,
        @Body body: PaymentStoredRequest,
    ): ApiResult<ApiData<PaymentResponse?>, Error>

    /**
     * The stored method id goes in the path; the Unit payload means no data is expected back.
     */
    @DELETE("{userToken}/payments/methods/{storedPaymentMethodId}")
    suspend fun deleteStoredPaymentMethod(
        @Path("userToken") userToken: String,
        @Path("storedPaymentMethodId") storedPaymentMethodId: String,
    ): ApiResult<ApiData<Unit>, Error>

    @POST("{userToken}/payments/create/details")
    suspend fun submitPaymentDetails(
        @Path("userToken") userToken: String,
        @Body body: PaymentDetailsRequest,
    ): ApiResult<ApiData<PaymentDetailsResponse?>, Error>

    /**
     * Both the charge point id and the locale are sent as query parameters.
     */
    @GET("{userToken}/payments/item")
    suspend fun getPaymentItem(
        @Path("userToken") userToken: String,
        @Query("chargePointId") chargePointId: String,
        @Query("clientLocale") clientLocale: String,
    ): ApiResult<ApiData<PaymentItemResponse?>, Error>
}
