/*
 * Declares Retrofit suspend calls that act on one connector of one charge point for a user. They
 * read a charge amount recommendation, start and stop a boost, start a timebox boost and toggle
 * preheat. The four POST calls return a SmartChargingAcceptState and send no body, so all of their
 * input travels in the path or query.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.smart_charging.ChargeAmountRecommendationResponse
import dk.ixvovo.api.dto.smart_charging.SmartChargingAcceptState
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SmartChargingApi {

    /**
     * Retrofit turns the Int connectorId into its decimal string for the path, so 1 becomes
     * /connectors/1/.
     */
    @GET("smartcharging/{userToken}/chargePoints/{chargePointId}/connectors/{connectorId}/settings/recommendation")
    suspend fun getChargeRecommendation(
        @Path("userToken") userToken: String,
        @Path("chargePointId") chargePointId: String,
        @Path("connectorId") connectorId: Int
    ): ApiResult<ApiData<ChargeAmountRecommendationResponse>, Error>

    @POST("smartcharging/{userToken}/chargePoints/{chargePointId}/connectors/{connectorId}/boost")
    suspend fun startBoost(
        @Path("userToken") userToken: String,
        @Path("chargePointId") chargePointId: String,
        @Path("connectorId") connectorId: Int
    ): ApiResult<ApiData<SmartChargingAcceptState>, Error>

    @POST("smartcharging/{userToken}/chargePoints/{chargePointId}/connectors/{connectorId}/unboost")
    suspend fun stopBoost(
        @Path("userToken") userToken: String,
        @Path("chargePointId") chargePointId: String,
        @Path("connectorId") connectorId: Int
    ): ApiResult<ApiData<SmartChargingAcceptState>, Error>

    @POST("smartcharging/{userToken}/chargePoints/{chargePointId}/connectors/{connectorId}/timebox-boost")
    suspend fun startTimeboxBoost(
        @Path("userToken") userToken: String,
        @Path("chargePointId") chargePointId: String,
        @Path("connectorId") connectorId: Int
    ): ApiResult<ApiData<SmartChargingAcceptState>, Error>

    /**
     * enable is sent as the query string true or false, so this one call both turns preheat on and
     * turns it off.
     */
    @POST("smartcharging/{userToken}/chargePoints/{chargePointId}/connectors/{connectorId}/settings/preheat")
    suspend fun setPreheat(
        @Path("userToken") userToken: String,
        @Path("chargePointId") chargePointId: String,
        @Path("connectorId") connectorId: Int,
        @Query("enable") enable: Boolean
    ): ApiResult<ApiData<SmartChargingAcceptState>, Error>
}
