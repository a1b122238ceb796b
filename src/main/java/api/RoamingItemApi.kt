/*
 * Declares Retrofit suspend calls for roaming lookups: one item found by evseId and clientLocale,
 * and prices for a set of IDs.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.roaming.RoamingPaymentItemResponse
import dk.ixvovo.api.dto.roaming.RoamingPriceResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface RoamingItemApi {

    @GET("roaming/item")
    suspend fun getRoamingItem(
        @Query("evseId") evseId: String,
        @Query("clientLocale") clientLocale: String
    ): ApiResult<ApiData<RoamingPaymentItemResponse>, Error>

    /**
     * Retrofit repeats the ids parameter once per set element, for example ids=a&ids=b.
     */
    @GET("roaming/price")
    suspend fun getRoamingPrice(
        @Query("ids") ids: Set<String>
    ): ApiResult<ApiData<List<RoamingPriceResponse>>, Error>
}
