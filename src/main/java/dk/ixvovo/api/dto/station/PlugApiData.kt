/*
 * Gson-mapped record of one plug's type and whether it is available.
 */
package dk.ixvovo.api.dto.station

import com.google.gson.annotations.SerializedName

data class PlugApiData(
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("isAvailable")
    val isAvailable: Boolean
)
