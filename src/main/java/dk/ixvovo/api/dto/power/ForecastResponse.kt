/*
 * Groups forecast intervals under a zone; the list may be null rather than empty.
 */
package dk.ixvovo.api.dto.power

data class ForecastResponse(
    val zone: String,
    val forecastMeasurements: List<ForecastMeasurements>?,
)
