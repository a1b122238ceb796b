/*
 * One forecast interval, with its start and end time, price and carbon intensity.
 */
package dk.ixvovo.api.dto.power

import java.util.Date

data class ForecastMeasurements(
    val startTime: Date,
    val endTime: Date,
    val price: Double,
    val carbonIntensity: Int,
)
