/*
 * Converts a charging-plan response into the app's ChargingPlan model, mapping each segment, its
 * energy and its strategy enums along the way. A missing boost status counts as not boosted, and a
 * null segment list stays null rather than becoming empty.
 */
package dk.ixvovo.bright.installations.model

import dk.ixvovo.api.dto.transaction.ChargingPlanResponse
import dk.ixvovo.api.dto.transaction.ChargingPlanSegmentStrategy
import dk.ixvovo.bright.io.model.ChargingPlan
import dk.ixvovo.bright.io.model.ChargingPlanSegment
import dk.ixvovo.bright.io.model.SegmentStrategy

fun ChargingPlanResponse.mapToChargingPlan(): ChargingPlan {
    return ChargingPlan(
        revisionNumber = this.revisionNumber,
        schedule = this.segments?.map { it.mapToChargingSegment() },
        isBoosted = boostStatus?.isBoosted ?: false,
        boostedAt = boostStatus?.boostedAt,
        boostDurationInMinutes = boostStatus?.durationInMinutes
    )
}

private fun dk.ixvovo.api.dto.transaction.ChargingPlanSegment.mapToChargingSegment(): ChargingPlanSegment {
    // Divides the amount by 1000, so an amount of 2500 becomes 2.5; a null at any step gives null.
    val kwh = powerConsumed?.amount?.toDouble()?.div(1000)
    // Initialization and preheat segments only count as charging when their substrategy is balanced
    val hasExpectedEnergy = reason?.strategy !in listOf(
        ChargingPlanSegmentStrategy.INITIALIZATION,
        ChargingPlanSegmentStrategy.PREHEAT
    ) || reason?.substrategy == ChargingPlanSegmentStrategy.BALANCED

    // A PREHEAT segment with substrategy IMMEDIATE and 1.2 kWh is not charging. A segment with no
    // reason passes hasExpectedEnergy, because a null strategy is not in the list.
    val isChargingSegment = kwh != null && kwh > 0 && hasExpectedEnergy

    return ChargingPlanSegment(
        startDate = start,
        endDate = end,
        consumedKWh = kwh,
        charging = isChargingSegment,
        strategy = reason?.strategy?.toSegmentStrategy(),
        substrategy = reason?.substrategy?.toSegmentStrategy()
    )
}

/**
 * The when has no else branch, so adding a value to the response enum stops compilation until it
 * is mapped here.
 */
private fun ChargingPlanSegmentStrategy.toSegmentStrategy(): SegmentStrategy {
    return when (this) {
        ChargingPlanSegmentStrategy.INITIALIZATION -> SegmentStrategy.INITIALIZATION
        ChargingPlanSegmentStrategy.BALANCED -> SegmentStrategy.BALANCED
        ChargingPlanSegmentStrategy.PREHEAT -> SegmentStrategy.PREHEAT
        ChargingPlanSegmentStrategy.IMMEDIATE -> SegmentStrategy.IMMEDIATE
    }
}
