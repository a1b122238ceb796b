package dk.ixvovo.api.dto.map

import com.google.gson.annotations.SerializedName

/**
 * DTO for API route response data.
 */
data class RouteApiData(
    @SerializedName("deviation")
    val deviation: Double,
    @SerializedName("route")
    val route: List<CoordinatesApiData>,
    @SerializedName("pois")
    val pois: List<PoiApiData>
)
