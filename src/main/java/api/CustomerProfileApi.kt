/*
 * Declares Retrofit suspend calls for customer profiles: registration posts a RegisterCustomer
 * body, while reading the profile, reading the cached profile, listing subscriptions and saving
 * the app profile each put the user token into the URL path.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.auth.AppProfileUpdate
import dk.ixvovo.api.dto.auth.CustomerProfile
import dk.ixvovo.api.dto.auth.CustomerRegistrationData
import dk.ixvovo.api.dto.auth.RegisterCustomer
import dk.ixvovo.api.dto.auth.Subscription
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CustomerProfileApi {

    /**
     * The only call in this interface without a {userToken} path segment, so its URL needs no
     * token.
     */
    @POST("customer/registerProfile")
    suspend fun registerProfile(
        @Body registerCustomer: RegisterCustomer
    ): ApiResult<ApiData<CustomerRegistrationData>, Error>

    @GET("customer/{userToken}/getProfile")
    suspend fun getProfile(
        @Path("userToken") token: String
    ): ApiResult<ApiData<CustomerProfile>, Error>

    @GET("customer/{userToken}/getCachedProfile")
    suspend fun getCachedProfile(
        @Path("userToken") token: String
    ): ApiResult<ApiData<CustomerProfile>, Error>

    @GET("customer/{userToken}/subscriptions")
    suspend fun getSubscriptions(
        @Path("userToken") token: String
    ): ApiResult<ApiData<List<Subscription>>, Error>

    /**
     * Returns a CustomerProfile, the same type that getProfile yields.
     */
    @POST("customer/{userToken}/saveAppProfile")
    suspend fun saveAppProfile(
        @Path("userToken") token: String,
        @Body profile: AppProfileUpdate
    ): ApiResult<ApiData<CustomerProfile>, Error>
}
