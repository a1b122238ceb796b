/*
 * Declares one Retrofit suspend call that posts a SessionSurvey body for the user token and has
 * Unit as its success payload.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.charging.SessionSurvey
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SurveyApi {

    @POST("transaction-surveys/{userToken}/submit")
    suspend fun submitSurvey(
        @Path("userToken") token: String,
        @Body survey: SessionSurvey
    ): ApiResult<ApiData<Unit>, Error>
}
