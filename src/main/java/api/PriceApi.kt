/*
 * Retrofit endpoint fetching the default prices for a user token, wrapped in ApiResult.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.price.DefaultPrices
import retrofit2.http.GET
import retrofit2.http.Path

interface PriceApi {

    @GET("prices/{userToken}/default")
    suspend fun getDefaultPrices(
        @Path("userToken") userToken: String,
    ): ApiResult<ApiData<DefaultPrices?>, Error>
}
