package app.status

import dk.ixvovo.bright.power.model.TimeUnit
import util.LocaleUtils

/**
 * Home consumption graph of one period: one [ChartEntryImpl] per hour, day or month.
 */
data class ConsumptionGraphData(
    override val timeUnit: TimeUnit = TimeUnit.DAY,
    override val maxYRoundedValue: Double = 0.0,
    val entries: List<ChartEntryImpl> = emptyList(),
) : GraphData(timeUnit, entries, maxYRoundedValue) {

    /**
     * Adds usage and box usage of entries with the same id (e.g. two meters' same hour) and
     * recomputes the axis maximum; [others] gives the axis headroom, as for kWh and prices.
     */
    override fun merge(other: SessionGroup, others: Boolean): SessionGroup {
        val data = other as? ConsumptionGraphData ?: return this
        val byId = entries.associateBy { it.id }
        val merged = data.entries.map { entry ->
            val match = byId[entry.id] ?: return@map entry
            entry.copy(
                entry.id,
                usage = sumOrNull(match.usage, entry.usage),
                boxUsage = sumOrNull(match.boxUsage, entry.boxUsage)
            )
        } + entries.filter { own -> data.entries.none { it.id == own.id } }
        return data.copy(
            maxYRoundedValue = LocaleUtils.findMaxValueRound(4, merged.map { it.totalUsage }, others),
            entries = merged
        )
    }

    private fun sumOrNull(a: Double?, b: Double?): Double? = if (a == null && b == null) null else (a ?: 0.0) + (b ?: 0.0)
}
