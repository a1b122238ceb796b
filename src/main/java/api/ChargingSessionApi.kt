/*
 * Retrofit suspend endpoints for charging sessions under Mobile paths, each keyed by the user
 * token in the path; results arrive as ApiResult values rather than thrown exceptions.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.charging.SearchSessionRequest
import dk.ixvovo.api.dto.charging.SearchSessionResponse
import dk.ixvovo.api.dto.charging.SessionAbortBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChargingSessionApi {

    /**
     * Stops a remote session; the session id travels as a query parameter, not in the body.
     */
    @POST("Mobile/remote/{userToken}/stop")
    suspend fun stopRemoteSession(
        @Path("userToken") userToken: String,
        @Query("sessionId") sessionId: String,
    ): ApiResult<ApiData<String?>, Error>

    @POST("Mobile/{userToken}/abortsession")
    suspend fun abortSession(
        @Path("userToken") userToken: String,
        @Body body: SessionAbortBody,
    ): ApiResult<ApiData<Unit>, Error>

    @POST("Mobile/remote/{userToken}/searchsessions")
    suspend fun searchSessions(
        @Path("userToken") userToken: String,
        @Body body: SearchSessionRequest,
    ): ApiResult<ApiData<List<SearchSessionResponse>?>, Error>
}
