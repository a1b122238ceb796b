/*
 * Describes one point with a required id and coordinates, a plug list and optional details; Gson
 * maps each field from the JSON key of the same name.
 */
package dk.ixvovo.api.dto.map

import dk.ixvovo.api.dto.station.PlugApiData
import com.google.gson.annotations.SerializedName

data class PoiApiData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("coordinates")
    val coordinates: CoordinatesApiData,
    @SerializedName("plugs")
    val plugs: List<PlugApiData> = emptyList(),
    @SerializedName("distance")
    val distance: Double? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("chargeStationsIds")
    val chargeStationsIds: List<String>? = null,
    @SerializedName("openingHours")
    val openingHours: String? = null,
    @SerializedName("rate")
    val rate: Double? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null
)
