/*
 * Pairs an optional strategy with an optional substrategy, both taken from one enum.
 */
package dk.ixvovo.api.dto.transaction

data class ChargingPlanSegmentReason(
    val strategy: ChargingPlanSegmentStrategy?,
    val substrategy: ChargingPlanSegmentStrategy?
)
