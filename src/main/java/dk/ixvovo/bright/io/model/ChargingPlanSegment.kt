/*
 * One timed segment of a charging plan, with an optional end, consumed energy and strategies.
 */
package dk.ixvovo.bright.io.model

import java.util.Date

data class ChargingPlanSegment(
	val startDate: Date,
	val endDate: Date?,
	val consumedKWh: Double?,
	val charging: Boolean,
	val strategy: SegmentStrategy?,
	val substrategy: SegmentStrategy?
) {
	/**
	 * A null strategy counts as not preheat.
	 */
	fun isPreheat() = strategy == SegmentStrategy.PREHEAT
}
