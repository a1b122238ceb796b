/*
 * Retrofit endpoint fetching energy surcharge notification terms for a user token in the given
 * language, wrapped in ApiResult.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.surcharge.TermData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SurchargeApi {

    @GET("energysurcharge/{userToken}/notification")
    suspend fun getSurchargeTerms(
        @Path("userToken") userToken: String,
        @Query("language") language: String,
    ): ApiResult<ApiData<TermData?>, Error>
}
