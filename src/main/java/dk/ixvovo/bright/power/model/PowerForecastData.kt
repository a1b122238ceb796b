/*
 * Holds one forecast interval with optional price and carbon intensity.
 */
package dk.ixvovo.bright.power.model

import java.util.Date

data class PowerForecastData(
    val startTime: Date,
    val endTime: Date,
    val price: Double? = null,
    val carbonIntensity: Double? = null
)
