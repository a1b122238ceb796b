/*
 * Holds the lat and lng doubles, which Gson maps from JSON keys of the same names.
 */
package dk.ixvovo.api.dto.map

import com.google.gson.annotations.SerializedName

data class CoordinatesApiData(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double
)
