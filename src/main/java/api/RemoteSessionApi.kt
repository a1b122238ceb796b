/*
 * Retrofit endpoints to read a remote session by id and to create a subscription session, both
 * scoped to the user token.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.charging.CreateSessionSessionIdData
import dk.ixvovo.api.dto.charging.CreateSubscriptionSessionBody
import dk.ixvovo.api.dto.charging.SessionResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteSessionApi {

    /**
     * includeEventHistory is sent as a boolean query parameter alongside the path ids.
     */
    @GET("remotesession/{userToken}/{sessionId}")
    suspend fun getSession(
        @Path("userToken") userToken: String,
        @Path("sessionId") sessionId: String,
        @Query("includeEventHistory") includeEventHistory: Boolean,
    ): ApiResult<ApiData<SessionResponse?>, Error>

    @POST("remotesession/{userToken}/subscription")
    suspend fun createSubscriptionSession(
        @Path("userToken") userToken: String,
        @Body body: CreateSubscriptionSessionBody,
    ): ApiResult<ApiData<CreateSessionSessionIdData?>, Error>
}
