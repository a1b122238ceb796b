/*
 * Retrofit endpoints returning power-market forecast and history for an area code; both calls
 * share the ForecastResponse payload type, so callers parse them alike.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.power.ForecastResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PowerMarketApi {
    @GET("powermarket/{userToken}/forecast")
    suspend fun getPowerForecast(
        @Path("userToken") userToken: String,
        @Query("areaCode") areaCode: String,
    ): ApiResult<ApiData<ForecastResponse?>, Error>

    /**
     * Same query and response shape as the forecast call.
     */
    @GET("powermarket/{userToken}/history")
    suspend fun getPowerHistory(
        @Path("userToken") userToken: String,
        @Query("areaCode") areaCode: String,
    ): ApiResult<ApiData<ForecastResponse?>, Error>
}
