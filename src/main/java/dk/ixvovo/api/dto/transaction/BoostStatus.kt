/*
 * Whether charging is boosted, with an optional start time and a length in minutes.
 */
package dk.ixvovo.api.dto.transaction

import java.util.Date

data class BoostStatus(
    val isBoosted: Boolean,
    val boostedAt: Date?,
    val durationInMinutes: Int?
)
