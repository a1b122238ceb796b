package app.power

import dk.ixvovo.bright.power.model.TimeUnit
import kotlin.random.Random

/**
 * Generates one random value per hour, day or month of the given time unit, drawn from the range,
 * or 0.0 for each when no range is given.
 */
class GetValuesCoroutine(
    private val unit: TimeUnit,
    private val range: IntRange?,
    private val random: Random,
) {
    operator fun invoke(): List<Double> {
        // Day gives 24 values, month always 31 whatever its length, year 12.
        val rangeMax = when (unit) {
            TimeUnit.DAY -> 24
            TimeUnit.MONTH -> 31
            TimeUnit.YEAR -> 12
        }

        return generateSequence {
            range?.let {
                val start = range.first
                val end = range.last
                // The end is exclusive, so range.last is never drawn. A range whose last is not
                // above first makes nextDouble throw.
                random.nextDouble(start.toDouble(), end.toDouble())
            } ?: 0.0
        }
            .take(rangeMax)
            .toList()
    }
}
