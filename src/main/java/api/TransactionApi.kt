/*
 * Retrofit endpoint fetching the transaction for one connector of a charge point; its
 * TransactionData payload type is not marked nullable.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.transaction.TransactionData
import retrofit2.http.GET
import retrofit2.http.Path

interface TransactionApi {

    @GET("transactions/{userToken}/{chargePointId}/connector/{connectorId}")
    suspend fun getTransaction(
        @Path("userToken") userToken: String,
        @Path("chargePointId") chargePointId: String,
        @Path("connectorId") connectorId: Int,
    ): ApiResult<ApiData<TransactionData>, Error>
}
