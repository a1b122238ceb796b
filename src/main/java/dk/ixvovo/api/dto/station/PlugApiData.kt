package dk.ixvovo.api.dto.station

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are non-null, so every instance always has a type and an availability flag.
 */
data class PlugApiData(
    @field:c_2("type")
    val type: String,
    @field:c_2("isAvailable")
    val isAvailable: Boolean
)
