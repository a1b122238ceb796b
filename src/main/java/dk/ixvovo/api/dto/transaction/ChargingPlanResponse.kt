/*
 * Charging plan with a revision number, optional time segments and an optional boost status.
 */
package dk.ixvovo.api.dto.transaction

data class ChargingPlanResponse(
    val revisionNumber: Int,
    val segments: List<ChargingPlanSegment>?,
    val boostStatus: BoostStatus?
)
