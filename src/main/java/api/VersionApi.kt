/*
 * Retrofit endpoint calling version/verify with no user token or parameters.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import retrofit2.http.GET

interface VersionApi {

    @GET("version/verify")
    suspend fun verifyVersion(): ApiResult<ApiData<String?>, Error>
}
