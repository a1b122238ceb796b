/*
 * Declares a single Retrofit suspend call that lists installations, with the user token as the
 * first path segment.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.auth.InstallationResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface InstallationApi {

    @GET("{userToken}/installations")
    suspend fun getInstallations(
        @Path("userToken") token: String
    ): ApiResult<ApiData<List<InstallationResponse>>, Error>
}
