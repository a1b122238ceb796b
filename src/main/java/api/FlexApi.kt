package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.flex.ChargePointId
import dk.ixvovo.api.dto.flex.FlexScheduleData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Start and enable take the same ChargePointId body and differ only by route. The schedule update
 * uses PUT, so it replaces the schedule rather than adding one.
 */
interface FlexApi {

    /** 
     * Starts flex on the given charger.
     * @param body Id of charger to start flex on.
     */
    @POST("flex/{userToken}/start")
    suspend fun startFlex(
        @Path("userToken") userToken: String,
        @Body body: ChargePointId,
    ): ApiResult<ApiData<String?>, Error>

    /** 
     * Enables the flex capabilities for user.
     * @param body Id of charger.
     */
    @POST("flex/{userToken}/enable")
    suspend fun enableFlex(
        @Path("userToken") userToken: String,
        @Body body: ChargePointId,
    ): ApiResult<ApiData<String?>, Error>

    /** 
     * Updates the flex schedule given.
     */
    @PUT("flex/{userToken}/schedule")
    suspend fun updateFlexSchedule(
        @Path("userToken") userToken: String,
        @Body body: FlexScheduleData,
    ): ApiResult<ApiData<String?>, Error>
}
