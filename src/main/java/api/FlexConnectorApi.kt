package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.flex.IOConfigMigrateData
import dk.ixvovo.api.dto.flex.IOConfiguredEffect
import dk.ixvovo.api.dto.flex.IODepartureTime
import dk.ixvovo.api.dto.flex.IODesiredRange
import dk.ixvovo.api.dto.flex.IOEnableBody
import dk.ixvovo.api.dto.flex.IORange
import dk.ixvovo.api.dto.flex.IOUserConfigStatus
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every route addresses one connector of one charge point through the path, so connectorId is sent
 * as decimal text. Each call answers with the stored state. Enable and migrate both return
 * IOUserConfigStatus, while the range call sends an IORange but gets back an IODesiredRange. Any
 * payload inside ApiData may be null.
 */
interface FlexConnectorApi {

    /** 
     * Enables or disables flex on a given connector.
     * @param body Enable or disable flex on connector.
     */
    @POST("flex/{userToken}/chargePoints/{chargePointId}/connectors/{connectorId}/enable")
    suspend fun enableConnector(
        @Path("userToken") userToken: String,
        @Path("chargePointId") chargePointId: String,
        @Path("connectorId") connectorId: Int,
        @Body body: IOEnableBody,
    ): ApiResult<ApiData<IOUserConfigStatus?>, Error>

    /** 
     * Tries to migrate the user configuration of the connector to flex.
     */
    @POST("flex/{userToken}/chargePoints/{chargePointId}/connectors/{connectorId}/migrate")
    suspend fun migrateConnectorConfig(
        @Path("userToken") userToken: String,
        @Path("chargePointId") chargePointId: String,
        @Path("connectorId") connectorId: Int,
        @Body body: IOConfigMigrateData,
    ): ApiResult<ApiData<IOUserConfigStatus?>, Error>

    /** 
     * Configure a set departure time.
     * @param body The desired departure time.
     */
    @POST("flex/{userToken}/chargePoints/{chargePointId}/connectors/{connectorId}/schedule")
    suspend fun setConnectorSchedule(
        @Path("userToken") userToken: String,
        @Path("chargePointId") chargePointId: String,
        @Path("connectorId") connectorId: Int,
        @Body body: IODepartureTime,
    ): ApiResult<ApiData<IODepartureTime?>, Error>

    /** 
     * Configure a set desired range.
     * @param body The desired range.
     */
    @POST("flex/{userToken}/chargePoints/{chargePointId}/connectors/{connectorId}/range")
    suspend fun setConnectorRange(
        @Path("userToken") userToken: String,
        @Path("chargePointId") chargePointId: String,
        @Path("connectorId") connectorId: Int,
        @Body body: IORange,
    ): ApiResult<ApiData<IODesiredRange?>, Error>

    /** 
     * Configure the desired effect for charge point and connector.
     */
    @POST("flex/{userToken}/chargePoints/{chargePointId}/connectors/{connectorId}/effect")
    suspend fun setConnectorEffect(
        @Path("userToken") userToken: String,
        @Path("chargePointId") chargePointId: String,
        @Path("connectorId") connectorId: Int,
        @Body body: IOConfiguredEffect,
    ): ApiResult<ApiData<IOConfiguredEffect?>, Error>
}
