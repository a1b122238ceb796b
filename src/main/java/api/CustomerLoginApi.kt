/*
 * Declares Retrofit suspend calls for customer login, all sending their arguments as query
 * parameters: an email check, a signup token check paired with the email, and an email plus secret
 * code that returns a String, each wrapped in ApiResult.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.auth.CustomerStatus
import retrofit2.http.GET
import retrofit2.http.Query

interface CustomerLoginApi {

    @GET("Mobile/customer/verifyEmail")
    suspend fun verifyEmail(
        @Query("email") email: String
    ): ApiResult<ApiData<Boolean>, Error>

    @GET("Mobile/customer/verifySignupToken")
    suspend fun verifySignupToken(
        @Query("email") email: String,
        @Query("token") token: String
    ): ApiResult<ApiData<CustomerStatus>, Error>

    @GET("Mobile/customer/loginWithSecretCode")
    suspend fun loginWithSecretCode(
        @Query("email") email: String,
        @Query("secret") secret: String
    ): ApiResult<ApiData<String>, Error>
}
