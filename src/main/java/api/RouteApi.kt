/*
 * Retrofit endpoint fetching a route between two longitude/latitude points with no user token; the
 * plugTypes list is sent as a repeated query parameter.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.map.RouteApiData
import retrofit2.http.GET
import retrofit2.http.Query

interface RouteApi {
    @GET("Mobile/locations/route")
    suspend fun getRoute(
        @Query("fromLng") fromLng: Double,
        @Query("fromLat") fromLat: Double,
        @Query("toLng") toLng: Double,
        @Query("toLat") toLat: Double,
        @Query("plugTypes") plugTypes: List<String>,
    ): ApiResult<ApiData<RouteApiData?>, Error>
}
