/*
 * Declares Retrofit suspend calls for roaming charging sessions, all under
 * roamingsession/{userToken}. They cover starting a session from a subscription payment request,
 * listing active sessions, creating a payment and its details, and reading or stopping one session
 * by ID. Each result is an ApiResult of ApiData or an Error.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.roaming.RoamingPaymentDetailsRequest
import dk.ixvovo.api.dto.roaming.RoamingPaymentDetailsResponse
import dk.ixvovo.api.dto.roaming.RoamingPaymentRequest
import dk.ixvovo.api.dto.roaming.RoamingPaymentResponse
import dk.ixvovo.api.dto.roaming.RoamingSessionResponse
import dk.ixvovo.api.dto.roaming.RoamingSubscriptionPaymentRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RoamingSessionApi {

    /**
     * Returns only a String payload, not the RoamingSessionResponse that the read and stop calls
     * return.
     */
    @POST("roamingsession/{userToken}/session/start")
    suspend fun startSession(
        @Path("userToken") userToken: String,
        @Body body: RoamingSubscriptionPaymentRequest
    ): ApiResult<ApiData<String>, Error>

    @GET("roamingsession/{userToken}/sessions/active")
    suspend fun getActiveSessions(
        @Path("userToken") userToken: String
    ): ApiResult<ApiData<List<RoamingSessionResponse>>, Error>

    @POST("roamingsession/{userToken}/payment/create")
    suspend fun createPayment(
        @Path("userToken") userToken: String,
        @Body body: RoamingPaymentRequest
    ): ApiResult<ApiData<RoamingPaymentResponse>, Error>

    /**
     * Retrofit URL-encodes sessionId by default, so a slash inside it is escaped and does not add
     * a path segment.
     */
    @GET("roamingsession/{userToken}/{sessionId}")
    suspend fun getSession(
        @Path("userToken") userToken: String,
        @Path("sessionId") sessionId: String
    ): ApiResult<ApiData<RoamingSessionResponse>, Error>

    @POST("roamingsession/{userToken}/payment/create/details")
    suspend fun createPaymentDetails(
        @Path("userToken") userToken: String,
        @Body body: RoamingPaymentDetailsRequest
    ): ApiResult<ApiData<RoamingPaymentDetailsResponse>, Error>

    /**
     * Uses POST and returns the session's resulting state as a RoamingSessionResponse.
     */
    @POST("roamingsession/{userToken}/{sessionId}/stop")
    suspend fun stopSession(
        @Path("userToken") userToken: String,
        @Path("sessionId") sessionId: String
    ): ApiResult<ApiData<RoamingSessionResponse>, Error>
}
