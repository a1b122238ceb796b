package dk.ixvovo.bright.io.model

import java.util.Date

data class ChargingPlan(
	val revisionNumber: Int,
	val schedule: List<ChargingPlanSegment>?,
	val isBoosted: Boolean,
	val boostedAt: Date?,
	val boostDurationInMinutes: Int?
) {
	/**
	 * The last PREHEAT segment wins; null if there is none or no schedule.
	 */
	fun getPreheatingSegment() = schedule
		?.lastOrNull { it.strategy == SegmentStrategy.PREHEAT }

	/** A plan should be interpreted as immediate if the last BALANCED segment's substrategy is IMMEDIATE
	 */
	fun isChargingImmediately() = schedule?.lastOrNull { it.strategy == SegmentStrategy.BALANCED }?.let { it.substrategy == SegmentStrategy.IMMEDIATE } ?: false

	/**
	 * Is true if the schedule contains non-preheat segments starting after the present time with consumedKWh > 0.
	 */
	fun isChargingInFuture() = schedule?.let {
		// Compared against the current clock, so the same plan can flip to false later.
		val futureSegments = it.filter { segment -> segment.startDate.time > System.currentTimeMillis() }
		// only non-preheat segments are taken into consideration here
		val boostedSegments = futureSegments.filter { segment -> !segment.isPreheat() }
		// no future charging if there are no such segments or none of them consumes more than 0 kWh
		val segmentsWithContinuedScheduledCharging = boostedSegments.filter { segment -> (segment.consumedKWh ?: 0.0) > 0 }

		// A segment whose consumedKWh is null counts as zero and never signals future charging.
		!boostedSegments.isNullOrEmpty() && !segmentsWithContinuedScheduledCharging.isNullOrEmpty()
	} ?: false
}
