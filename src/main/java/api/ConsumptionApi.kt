/*
 * Retrofit endpoint fetching a user's consumption history, passing the lastUpdatedAt string as a
 * query parameter and wrapping the reply in ApiResult.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.charging.ConsumptionHistory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ConsumptionApi {

    @GET("consumption/{userToken}/history")
    suspend fun getConsumptionHistory(
        @Path("userToken") userToken: String,
        @Query("lastUpdatedAt") lastUpdatedAt: String,
    ): ApiResult<ApiData<ConsumptionHistory?>, Error>
}
