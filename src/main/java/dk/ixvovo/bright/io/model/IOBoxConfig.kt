/*
 * Groups a box's status with its departure, range, phase and preheat settings.
 */
package dk.ixvovo.bright.io.model

data class IOBoxConfig(
    val status: IOBoxStatus,
    val departureTime: String,
    val desiredRange: Int,
    val phaseCount: Int,
    val isPreheatEnabled: Boolean
)
